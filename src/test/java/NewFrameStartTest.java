/*
 * Checks the frame's entry points: the choice screen it opens on, the circles that pick between
 * the two cases, the home button's way back from a problem, and the hand-off to EnLoader when
 * started with a fromwhereLoader other than the 7 that Frames.start sets.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NewFrameStartTest {
  static final int USR=901;
  NewFrame f;

  @AfterEach
  void close() throws Exception {
        // Not every test builds a frame, so closing runs only when one exists.
        if (f!=null) {
            Frames.close(f,USR);
        }
  }

  @Test
  void startShowsTheChoiceScreen() throws Exception {
        f=Frames.start(USR);
        assertEquals("CHOOSE ONE OF THE TWO CASES",f.textchooseLabel.getText());
        assertTrue(f.textchooseLabel.getWidth()>0);
        assertTrue(f.TittleLabel.getWidth()>0);
        assertTrue(f.textoneLabel.getWidth()>0 && f.textmoreLabel.getWidth()>0);
        assertTrue(f.acceptLabel1.getX()>0 && f.acceptLabel1.getWidth()>0);
        assertTrue(f.acceptLabel2.getX()>0 && f.acceptLabel2.getWidth()>0);
        assertTrue(f.historyb.getWidth()>0 && f.newhistoryb.getWidth()>0);
        assertTrue(f.playb.getWidth()>0 && f.playb.isEnabled());
        assertTrue(f.exitb.getWidth()>0);
        // The first case is selected from the start.
        assertEquals(1,f.thesellection);
  }

  @Test
  void anyOtherFromwhereLoaderHandsBackToTheLauncher() throws Exception {
        // Runs Nmetrites1 in a separate JVM from target/classes with chosen launch values; stderr
        // is merged so any error text shows in the failure message.
        String java=System.getProperty("java.home")+File.separator+"bin"+File.separator+"java";
        Process p=new ProcessBuilder(java,"-Dlvl=3","-Dcase=2","-Dpage=5","-Dchoice=1",
                        "-DfromwhereLoader=0","-Dusr=42","-cp","target/classes","Nmetrites1")
                        .redirectErrorStream(true).start();
        // Allows up to 60 seconds for the child to start, hand off and exit.
        assertTrue(p.waitFor(60,TimeUnit.SECONDS));
        String out=new String(p.getInputStream().readAllBytes());
        assertEquals(0,p.exitValue());
        // The EnLoader line must echo every launch value unchanged, showing they were passed on as
        // system properties.
        assertTrue(out.contains(
            "EnLoader: back from Nmetrites1 lvl=3 case=2 page=5 choice=1 fromwhereLoader=0 usr=42"),out);
  }

  @Test
  void theCirclesChooseTheCase() throws Exception {
        f=Frames.start(USR);
        // Clicking a circle selects it and empties the other one.
        Frames.click(f.acceptLabel2);
        assertEquals(2,f.thesellection);
        assertSame(f.circledotIcon,f.acceptLabel2.getIcon());
        assertSame(f.circleWIcon,f.acceptLabel1.getIcon());
        Frames.click(f.acceptLabel1);
        assertEquals(1,f.thesellection);
        assertSame(f.circledotIcon,f.acceptLabel1.getIcon());
  }

  @Test
  void homeGoesBackToTheChoiceScreen() throws Exception {
        f=Frames.start(USR);
        Frames.play(f);
        assertTrue(f.problemLabel.getWidth()>0);
        Frames.onEdt(() -> f.homeb.doClick(0));
        // Home hides the problem and the help and home buttons and shows the choice screen again,
        // with play enabled.
        assertEquals(0,f.problemLabel.getWidth());
        assertTrue(f.acceptLabel1.getX()>0 && f.textchooseLabel.getX()>0);
        assertTrue(f.playb.isEnabled());
        assertEquals(0,f.homeb.getWidth());
        assertEquals(0,f.teacher1b.getWidth());
  }
}
