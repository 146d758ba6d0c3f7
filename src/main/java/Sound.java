import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;

/**
 * Plays a WAV file and returns at once. The callers sleep for the sound's length themselves.
 * Where the file or an audio line can't be had, it says so on stderr and goes on.
 */
public class Sound {

  public static void play(String path) {
        try {
            AudioInputStream in=AudioSystem.getAudioInputStream(new File(path));
            Clip clip=AudioSystem.getClip();
            clip.addLineListener(e -> {
                if (e.getType()==LineEvent.Type.STOP) {
                    clip.close();
                }
            });
            clip.open(in);
            clip.start();
        } catch (Exception e) {
            System.err.println("Sound: could not play "+path+": "+e);
        }
  }
}
