/*
 * Checks how NewFrame reads, shows, clears and draws on the per-user history file, whose five
 * lines each hold "tries,successes" for one slot. Each test starts a fresh frame on the event
 * thread with no file for its user, writes the lines it needs, then presses the frame's buttons or
 * calls its methods directly and reads back labels, panel sizes and the file.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NewFrameHistoryTest {
  /**
   * This user number is used only by this class, so its history file stays apart from the other
   * test classes' files.
   */
  static final int USR=903;
  NewFrame f;

  @BeforeEach
  void start() throws Exception {
        // Deleting first means each test begins with no history file unless it writes one itself.
        Frames.historyFile(USR).delete();
        f=Frames.start(USR);
  }

  @AfterEach
  void close() throws Exception {
        Frames.close(f,USR);
  }

  @Test
  void historyShowsSuccessesOverTriesWithBars() throws Exception {
        Frames.writeHistory(USR,"2,1","1,1","0,0","3,3","1,1");
        Frames.onEdt(() -> f.historyb.doClick(0));
        assertEquals("up to 100",f.caseLabel[1].getText());
        // Slots 1 and 2 give 1+1 successes over 2+1 tries and slot 3 adds nothing, hence "2 / 3 ";
        // slots 4 and 5 give 3+1 over 3+1, hence "4 / 4 ".
        assertEquals("2 / 3 ",f.numsuccessLabel[1].getText());
        assertEquals("4 / 4 ",f.numsuccessLabel[2].getText());
        assertTrue(f.numsuccessLabel[1].getWidth()>0 && f.triesPanel[2].getWidth()>0);
        // Here the row below full marks is red and the full one yellow, and the success bar is the
        // tries bar's width times the ratio, cut to an int.
        assertEquals(Color.red,f.triesPanel[1].getBackground());
        assertEquals(Color.yellow,f.triesPanel[2].getBackground());
        assertEquals((int)(2f/3f*f.triesPanel[1].getWidth()),f.successPanel[1].getWidth());
        assertEquals(f.triesPanel[2].getWidth(),f.successPanel[2].getWidth());
  }

  @Test
  void clearHistoryPutsTheCountsBackToZero() throws Exception {
        Frames.writeHistory(USR,"2,1","1,1","0,0","3,3","1,1");
        Frames.onEdt(() -> f.newhistoryb.doClick(0));
        Frames.onEdt(() -> f.historyb.doClick(0));
        assertEquals("0 / 0 ",f.numsuccessLabel[1].getText());
        assertEquals("0 / 0 ",f.numsuccessLabel[2].getText());
        assertEquals(List.of("0,0","0,0","0,0","0,0","0,0"),Frames.history(USR));
  }

  @Test
  void choosethecaseWeighsByTheHistory() throws Exception {
        // 3 of 3 for "up to 100", 3 of 6 in slot 4, slot 5 untried
        Frames.writeHistory(USR,"1,1","1,1","1,1","6,3","0,0");
        f.choosethecase();
        int[] entries=new int[4];
        // Counts which case number each of entries 1 to 999 holds: 29 are filled here, 7 for case
        // 1, 7 for case 2 and 15 for the untried case 3, and the other 970 stay 0.
        for (int i=1; i<1000; i++) {
            entries[f.siratochoice[i]]++;
        }
        assertArrayEquals(new int[] {999-29,7,7,15},entries);
        assertTrue(f.thecase>=1 && f.thecase<=3);
  }

  @Test
  void definethenumNeverLandsOnALongMark() throws Exception {
        Set<Integer> seen=new HashSet<>();
        f.thecase=1;
        // Steps of 20/spaces are 10, 5 and 4, giving 9, 19 and 24 marks below 100; dropping the
        // long marks 20, 40, 60 and 80 leaves 5, 15 and 20 values, which is 5*spaces-5.
        for (int spaces : new int[] {2,4,5}) {
            f.thespaces=spaces;
            seen.clear();
            for (int i=0; i<2000; i++) {
                f.definethenum();
                // Each draw is a whole number of short spaces: with 4 spaces and SpacesNum 7 the
                // result is 7*5=35.
                assertEquals(f.SpacesNum*(20/spaces),f.theRezult);
                seen.add(f.theRezult);
            }
            // every short mark of 0-100 but the long ones
            assertEquals(5*spaces-5,seen.size());
            assertTrue(seen.stream().allMatch(v -> v>0 && v<100 && v%20!=0));
        }
        f.thecase=2;
        seen.clear();
        for (int i=0; i<2000; i++) {
            f.definethenum();
            seen.add(f.theRezult);
        }
        // Multiples of 40 from 120 to 960 number 22; dropping 200, 400, 600 and 800 leaves 18.
        assertEquals(18,seen.size());
        assertTrue(seen.stream().allMatch(v -> v>=120 && v<=960 && v%40==0 && v%200!=0));
        f.thecase=3;
        seen.clear();
        for (int i=0; i<2000; i++) {
            f.definethenum();
            // In case 3 the angle is tied to the drawn space count at 9 per space.
            assertEquals(f.SpacesNum*9,f.angle);
            seen.add(f.theRezult);
        }
        // Odd multiples of 25 from 75 to 875 number 17.
        assertEquals(17,seen.size());
        assertTrue(seen.stream().allMatch(v -> v>=75 && v<=875 && v%25==0 && v%50!=0));
  }

  @Test
  void aMissingHistoryFileIsMadeWithFiveEmptySlots() throws Exception {
        // With the file deleted before the frame started, reading the history leaves five "0,0"
        // lines on disk.
        f.history.readhistoryfile();
        assertEquals(List.of("0,0","0,0","0,0","0,0","0,0"),Frames.history(USR));
  }
}
