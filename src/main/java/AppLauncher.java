import java.io.File;

/**
 * Hands control back to the suite's launcher program (EnLoader) and ends this one. The launch
 * values go back unchanged, as the same system properties that NewFrame reads.
 */
public class AppLauncher {

  public static void returnToEnLoaderAndExit(Class<?> app, int level, int case1, int page,
                  int choice, int fromwhereLoader, int userId) throws Exception {
        String java=System.getProperty("java.home")+File.separator+"bin"+File.separator+"java";
        ProcessBuilder pb=new ProcessBuilder(java,
                  "-Dapp="+app.getName(),
                  "-Dlvl="+level,
                  "-Dcase="+case1,
                  "-Dpage="+page,
                  "-Dchoice="+choice,
                  "-DfromwhereLoader="+fromwhereLoader,
                  "-Dusr="+userId,
                  "-cp",System.getProperty("java.class.path"),
                  "EnLoader");
        pb.inheritIO();
        pb.start();
        System.exit(0);
  }
}
