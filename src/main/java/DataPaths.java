import java.io.File;

/**
 * Data files lie under the working directory, where Files/ is. Their folders are made here, so
 * that a new user's history file can be written.
 */
public class DataPaths {

  public static File getDataFile(String path) {
        File file=new File(path);
        File parent=file.getParentFile();
        if (parent!=null) {
            parent.mkdirs();
        }
        return file;
  }
}
