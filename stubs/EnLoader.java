/**
 * Stand-in for the suite's launcher program EnLoader, which is not part of this project. It
 * prints what it was handed back, from its system properties, and ends.
 */
public class EnLoader {
    public static void main(String[] args) {
        System.out.println("EnLoader: back from "+System.getProperty("app","")
                +" lvl="+System.getProperty("lvl","0")
                +" case="+System.getProperty("case","0")
                +" page="+System.getProperty("page","0")
                +" choice="+System.getProperty("choice","0")
                +" fromwhereLoader="+System.getProperty("fromwhereLoader","0")
                +" usr="+System.getProperty("usr","0"));
    }
}
