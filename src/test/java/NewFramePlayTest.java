/*
 * Drives whole rounds of NewFrame through its buttons and answer box: play lays out a problem, the
 * keypad types an answer, enter records it, and help or spoken instructions change which controls
 * are shown or enabled. The answer is handled off the event thread, so tests wait for a sign that
 * it is done, either play being enabled again or the history file matching, before checking.
 * Expected history contents are built from the file as it stands just before answering.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NewFramePlayTest {
  /**
   * This class's own user number keeps its history file apart from the other test classes.
   */
  static final int USR=902;
  NewFrame f;

  @BeforeEach
  void start() throws Exception {
        Frames.historyFile(USR).delete();
        f=Frames.start(USR);
  }

  @AfterEach
  void close() throws Exception {
        Frames.close(f,USR);
  }

  // the history file as it should be after one more try, and a success where right, in slot
  List<String> after(List<String> lines, int slot, boolean right) {
        // Slot n is line n-1; with "2,1" in slot 1, a right answer gives "3,2" and a wrong one
        // "3,1".
        String[] parts=lines.get(slot-1).split(",");
        int t=Integer.parseInt(parts[0])+1;
        int s=Integer.parseInt(parts[1])+(right ? 1 : 0);
        List<String> now=new ArrayList<>(lines);
        now.set(slot-1,t+","+s);
        return now;
  }

  @Test
  void playUpTo100LaysOutACase1Problem() throws Exception {
        Frames.play(f);
        // The choice screen starts on the first circle, so play without a click gives case 1.
        assertEquals(1,f.thecase);
        assertTrue(f.thespaces==2 || f.thespaces==4 || f.thespaces==5);
        assertTrue(f.theRezult>0 && f.theRezult<100 && f.theRezult%20!=0);
        assertEquals(f.SpacesNum*20/f.thespaces,f.theRezult);
        assertTrue(f.problemLabel.getWidth()>0 && f.velosLabel.getWidth()>0);
        assertTrue(f.answerOfOpLabel.getWidth()>0 && f.button[10].getWidth()>0);
        // A negative x means the choice circle has been moved off screen while the problem is
        // shown.
        assertTrue(f.acceptLabel1.getX()<0);
        assertFalse(f.playb.isEnabled());
  }

  @Test
  void playAgainSetsUpOneProblem() throws Exception {
        int[] runs=new int[1];
        NewFrame[] g=new NewFrame[1];
        // This subclass counts imagesrun calls; it is built without Frames.start and uses the
        // launch properties that the @BeforeEach start has already set in this JVM.
        Frames.onEdt(() -> g[0]=new NewFrame() {
            @Override
            public void imagesrun() { runs[0]++; super.imagesrun(); }
        });
        Frames.onEdt(() -> g[0].playagainb.doClick(0));
        Frames.waitFor(() -> !g[0].wait);
        Frames.onEdt(() -> g[0].dispose());
        // Pressing play-again must lay out exactly one problem.
        assertEquals(1,runs[0]);
  }

  @Test
  void rightAnswerAddsATryAndASuccessAndClearsTheProblem() throws Exception {
        Frames.play(f);
        // The expected file is taken after play and before the answer, so only the answer's own
        // change is checked.
        List<String> want=after(Frames.history(USR),f.thecase1,true);
        Frames.answer(f,Integer.toString(f.theRezult));
        // Play becoming enabled again is taken as the sign that the right answer has been handled.
        Frames.waitFor(() -> f.playb.isEnabled());
        assertEquals(want,Frames.history(USR));
        assertTrue(f.problemLabel.getX()<0);
  }

  @Test
  void wrongAnswerTurnsTheBoxRedAndAddsATryOnly() throws Exception {
        Frames.play(f);
        List<String> want=after(Frames.history(USR),f.thecase1,false);
        // theRezult+1 can never be right, and play stays disabled after a wrong answer, so the
        // test waits on the file itself.
        Frames.answer(f,Integer.toString(f.theRezult+1));
        Frames.waitForHistory(USR,want);
        assertSame(f.numberRIconL,f.answerOfOpLabel.getIcon());
        assertFalse(f.playb.isEnabled());
  }

  @Test
  void rightAnswerAfterHelpRecordsNothing() throws Exception {
        Frames.play(f);
        List<String> before=Frames.history(USR);
        // Opening help and closing it before answering; a right answer after that must add neither
        // a try nor a success.
        Frames.onEdt(() -> f.teacher1b.doClick(0));
        Frames.onEdt(() -> f.exithelpb.doClick(0));
        Frames.answer(f,Integer.toString(f.theRezult));
        Frames.waitFor(() -> f.playb.isEnabled());
        assertEquals(before,Frames.history(USR));
  }

  @Test
  void emptyAnswerOnAProblemWithTheValueJustSolvedIsAWrongTry() throws Exception {
        Frames.play(f);
        int solved=f.theRezult;
        Frames.answer(f,Integer.toString(solved));
        Frames.waitFor(() -> f.playb.isEnabled());
        Frames.play(f);
        // the new problem shows the same value
        f.theRezult=solved;
        List<String> want=after(Frames.history(USR),f.thecase1,false);
        // enter alone, with nothing typed
        Frames.onEdt(() -> f.button[10].doClick(0));
        Frames.waitForHistory(USR,want);
        assertSame(f.numberRIconL,f.answerOfOpLabel.getIcon());
        assertFalse(f.playb.isEnabled());
  }

  @Test
  void clickOnTheAnswerBoxDeletesTheLastDigit() throws Exception {
        Frames.play(f);
        // The first click opens the answer box for typing; each later click removes the last digit
        // and updates theAnswer as well.
        Frames.click(f.answerOfOpLabel);
        for (int d : new int[] {1,5,7}) {
            Frames.onEdt(() -> f.button[d].doClick(0));
        }
        assertEquals("157",f.textanswerOfOpLabel.getText());
        Frames.click(f.answerOfOpLabel);
        assertEquals("15",f.textanswerOfOpLabel.getText());
        assertEquals(15,f.theAnswer);
  }

  // presses b, and waits for the step's line to be written
  void step(JButton b, int line) throws Exception {
        Frames.onEdt(() -> b.doClick(0));
        // The help line is written after the click returns, so this polls until it has text.
        Frames.waitFor(() -> f.texthelpLabel[line].getText().length()>0);
  }

  @Test
  void helpShowsEitherPathStepByStep() throws Exception {
        Frames.play(f);
        // 35 on the scale with 4 short spaces
        f.thespaces=4;
        // 35 is 7 short spaces of 20/4=5: the first path climbs from the long mark 20 by 3*5, the
        // second steps back one space from 40.
        f.SpacesNum=7;
        f.theRezult=35;
        Frames.onEdt(() -> f.teacher1b.doClick(0));
        assertTrue(f.solutionLabel.getWidth()>0);
        // While help is up the keypad has zero width and both path buttons are shown.
        assertEquals(0,f.button[0].getWidth());
        assertTrue(f.go2b.getWidth()>0);
        for (int line : new int[] {2,5,6,7,8}) {
            step(f.gob,line);
        }
        assertEquals("we must add to 20 the number  3 x 5 = 15",f.texthelpLabel[8].getText());
        assertFalse(f.gob.isEnabled());
        // Leaving help brings the keypad back enabled and hides the solution panel.
        Frames.onEdt(() -> f.exithelpb.doClick(0));
        assertTrue(f.button[0].getWidth()>0 && f.button[0].isEnabled());
        assertEquals(0,f.solutionLabel.getWidth());

        Frames.onEdt(() -> f.teacher1b.doClick(0));
        for (int line : new int[] {2,5,6,7,8}) {
            step(f.go2b,line);
        }
        assertEquals("The number shown by the arrow is 1 short space before 40",f.texthelpLabel[6].getText());
        assertEquals("from 40 the number  5",f.texthelpLabel[8].getText());
        assertFalse(f.go2b.isEnabled());
  }

  @Test
  void spokenInstructionTurnsTheControlsOffForItsTime() throws Exception {
        Frames.play(f);
        // The time is taken before the click, so the 2500 ms bound covers the whole span in which
        // help and keypad are disabled.
        long t0=System.currentTimeMillis();
        Frames.onEdt(() -> f.instructions3b.doClick(0));
        Frames.waitFor(() -> !f.teacher1b.isEnabled());
        assertFalse(f.button[0].isEnabled());
        Frames.waitFor(() -> f.teacher1b.isEnabled());
        assertTrue(System.currentTimeMillis()-t0>=2500);
        assertTrue(f.button[0].isEnabled() && f.instructions3b.isEnabled());
  }

  @Test
  void upTo1000AnswersGoToSlots4And5() throws Exception {
        // "up to 100" tried often and always right, so cases 2 and 3 are drawn mostly
        Frames.writeHistory(USR,"100,100","0,0","0,0","0,0","0,0");
        // Selecting the second circle gives the up-to-1000 problems, cases 2 and 3.
        Frames.click(f.acceptLabel2);
        boolean[] seen=new boolean[4];
        // Plays at most 40 rounds, stopping once both cases have come up, and answers each one
        // right.
        for (int i=0; i<40 && !(seen[2] && seen[3]); i++) {
            Frames.play(f);
            seen[f.thecase]=true;
            if (f.thecase==2) {
                // Case 2 values are multiples of 40 that miss the multiples of 200, and
                // textproblemLabel[2] reads "g".
                assertTrue(f.theRezult%40==0 && f.theRezult%200!=0);
                assertEquals("g",f.textproblemLabel[2].getText());
            }
            Frames.answer(f,Integer.toString(f.theRezult));
            Frames.waitFor(() -> f.playb.isEnabled());
        }
        List<String> h=Frames.history(USR);
        // The backreference \1 makes successes equal tries, so every try in slots 4 and 5 was
        // right, and excluding "0,0" means at least one was made.
        assertTrue(h.get(3).matches("(\\d+),\\1") && !h.get(3).equals("0,0"),h.toString());
        assertTrue(h.get(4).matches("(\\d+),\\1") && !h.get(4).equals("0,0"),h.toString());
  }
}
