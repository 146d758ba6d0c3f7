import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Drives NewFrame as Nmetrites1 starts it: launch values as system properties, the frame built on
 * the event thread, buttons pressed and labels clicked there too.
 */
class Frames {

  static NewFrame start(int usr) throws Exception {
        System.setProperty("lvl","0");
        System.setProperty("case","0");
        System.setProperty("page","0");
        System.setProperty("choice","0");
        System.setProperty("fromwhereLoader","7");
        System.setProperty("usr",Integer.toString(usr));
        NewFrame[] f=new NewFrame[1];
        SwingUtilities.invokeAndWait(() -> f[0]=new NewFrame());
        return f[0];
  }

  static void onEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
  }

  static void click(JLabel label) throws Exception {
        onEdt(() -> label.dispatchEvent(new MouseEvent(label,MouseEvent.MOUSE_CLICKED,
                        System.currentTimeMillis(),0,1,1,1,false)));
  }

  static void waitFor(BooleanSupplier done) throws Exception {
        long end=System.currentTimeMillis()+10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis()>end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
        Thread.sleep(50);
  }

  // play, and wait until writeproblem1 has laid the problem out
  static void play(NewFrame f) throws Exception {
        onEdt(() -> f.playb.doClick(0));
        waitFor(() -> !f.wait);
  }

  // clicks the answer box, types the digits of n and presses enter
  static void answer(NewFrame f, String n) throws Exception {
        click(f.answerOfOpLabel);
        for (char c : n.toCharArray()) {
            onEdt(() -> f.button[c-'0'].doClick(0));
        }
        onEdt(() -> f.button[10].doClick(0));
  }

  static File historyFile(int usr) {
        return new File("Files/BData5/history"+usr+".txt");
  }

  static void writeHistory(int usr, String... lines) throws Exception {
        historyFile(usr).getParentFile().mkdirs();
        Files.write(historyFile(usr).toPath(),List.of(lines));
  }

  static List<String> history(int usr) throws Exception {
        return Files.readAllLines(historyFile(usr).toPath());
  }

  // the history file is written on the answer's own thread
  static void waitForHistory(int usr, List<String> want) throws Exception {
        waitFor(() -> {
            try { return want.equals(history(usr)); } catch (Exception e) { return false; }
        });
  }

  static void close(NewFrame f, int usr) throws Exception {
        onEdt(() -> f.dispose());
        historyFile(usr).delete();
  }
}
