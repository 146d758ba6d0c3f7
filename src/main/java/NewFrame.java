/*
 * Runs a full-screen Swing exercise in which the learner reads the value an arrow points to on a
 * scale, either a straight scale up to 100 or one of two scales up to 1000, types it on an
 * on-screen keypad and confirms with enter. The constructor builds every component once and places
 * it with absolute bounds scaled from a 1366×768 layout. Components not in use are hidden by
 * zero-size or off-screen bounds rather than removed. A round flows from the play button through
 * clearscreenForPlay and imagesrun, which picks a case, draws a value in definethenum and lays out
 * the scale in a writeproblem1 thread; the enter key starts an ending thread that judges the
 * answer and updates history. Tries and successes per scale live in shared arrays that HistoryData
 * loads from and saves to a per-user text file, and those counts weight the random choice of the
 * next scale, while help texts and spoken instructions run on threads that hold inputs disabled
 * through the shared wait flag.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Formatter;
import java.util.Random;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

/**
 * Keeps all exercise state in fields shared by the event handlers, the worker Runnables and the
 * history helpers; methods pass almost nothing as arguments, so the order in which they set and
 * read these fields is what ties a round together.
 */
class NewFrame extends JFrame implements ActionListener {
        /**
         * Launch value read once from a system property in the constructor and handed back
         * unchanged to AppLauncher whenever the frame leaves, whether by the exit button, the
         * close box or a rejected origin.
         */
        private final int level;
        public static final String APP_ID = "Nmetrites1";// app id

        /**
         * The frame's own history helper; its reads fill the tries and successes arrays from the
         * file and its writes dump them back, so those arrays are the only copy the rest of the
         * class works on.
         */
        public final HistoryData history = new HistoryData(); 

        // the method that reads the files
        public void readHistoryFile() { history.readhistoryfile(); }
        // the method that writes the files
        public void writeHistoryFile(int ii) { history.writehistoryfile(ii); }

        /**
         * These join level as pass-through launch values; fromwhereLoader also decides in the
         * constructor whether the exercise opens at all, and userId picks the history file name.
         */
        private final int case1,page,choice,fromwhereLoader,userId;
        /**
         * Relative path of the per-user history file; HistoryData prefixes it with Files/ and
         * resolves it through DataPaths.getDataFile.
         */
        String filenameSt;

	/**
	 * Scale factors from the 1366×768 design layout to the actual frame size, set by adjustscreen;
	 * every position and icon size passes through them, so they must be set before any component
	 * is sized.
	 */
	float xpixel,ypixel;
        /**
         * xpos, ypos, xwidth and yheight are the outputs of findtheposition and xIconWidth and
         * yIconHeight those of findIconsizes; each call overwrites them, so they must be read
         * right after the call that set them and before the next one.
         */
        int fontSize,xpos,ypos,xwidth,yheight,xIconWidth,yIconHeight,screenW,screenH;
        float ratio;
        /**
         * Rotation in degrees of the dial arrow in case 3, set by definethenum and read by
         * TurningArrow when it paints.
         */
        int angle;

        /**
         * History counters by slot: slots 1 to 3 are the up-to-100 scale with 2, 4 or 5 short
         * spaces per long space, slot 4 is case 2 and slot 5 is case 3; only slots 1 to 5 are
         * written back to the file.
         */
        int[] tries= new int[19];
        int[] successes= new int[19];
        /**
         * Success rate of each draw group, indices 1 to 3, used by choosethecase and
         * choosethecase1; the value 2 marks a group with no tries.
         */
        float[] probabilitycorrect= new float[19];
        /**
         * Weighted draw list: a group number is repeated once per entry, filled from index 1 up to
         * the list size built in the choose methods.
         */
        int[] siratochoice= new int[1000];
        /**
         * SpacesNum is the arrow's position counted in short spaces from zero, theRezult the value
         * it points to, theAnswer the number typed so far, thespaces the short spaces per long
         * space, postowrite the write position the keypad feeds, thecase the scale and thecase1
         * the variant of case 1; spacenum1 and spacenum2 hold the values of the first two long
         * marks.
         */
        int   previousnumber1ofOp,previousnumber2ofOp,theRezult, theAnswer,SpacesNum,
                       thegivenanswer,gostep,gostep2,ycoor,postowrite,thesellection,thecase,thecase1,thespaces,
                       previoustheproblem,spacenum1,spacenum2;
        /**
         * Digits typed per write position: row p keeps up to three digits in columns 1 to 3 in
         * typing order, with -1 for an empty column.
         */
        int[][] thedigit= new int[10][4];
        /**
         * alldigits[p] counts the digits typed at position p and also names the column of the last
         * one, since columns fill from 1 upward.
         */
        int[] alldigits= new int[10];
        /**
         * Maximum digits per write position, filled in the constructor; the keypad ignores digits
         * beyond it.
         */
        int[] digitsofcase=new int[10];
        /**
         * The number typed at each position, kept alongside its text in stofposition.
         */
        int[] numofposition=new int[10];
        /**
         * fromwhere selects the window-closing branch; the constructor sets it to 1 and both
         * branches hand control back to the launcher.
         */
        int thepro,theinstruction,kratoumeno,monades,decades,ekatontades,fromwhere;
        JButton playb,playagainb,exitb,exithelpb,exitinstructionsb,homeb,teacher1b,teacher2b,writeb,
                             instructions1b,instructions2b,instructions5b,
                             instructions3b,instructions4b,gob,go2b,historyb,newhistoryb;
        /**
         * Keypad: indices 0 to 9 are digit keys showing the matching digit icon, index 10 is the
         * enter key.
         */
        JButton[] button;
        ImageIcon metritis3Icon,metritis2Icon,
                        arrowIcon,arrowIcon2,circleWIcon1,circleGIcon1,questionmarkIcon;
        ImageIcon[] IconY,IconR,IconG;
        ImageIcon numIconW, numIconY,numIconR,numIconG,
                        numLIconW,numLIconY,numLIconR,numLIconG,
                        baseIcon,goIcon,blueIcon,lightblueIcon,lightgrayIcon,pinkIcon,magentaIcon,
                        instructionsIcon,instructionsIcon1,byeIcon,
                        playIcon,homeIcon,exitinstructionsIcon,pinakasIcon,tableIcon,flowers1Icon,flowers2Icon,
                        teacherIcon,towriteIcon,againIcon,velosIcon,equalIcon,plusIcon,minusIcon,timesIcon,
                        numberGIcon,numberGIconL,numberRIcon,numberRIconL,numberWIcon,numberWIconL,
                        enterIcon,enter2Icon,speakingIcon,notspeakingIcon,circleWIcon,circledotIcon,TittleLabelIcon,
                        infoLabelIcon,arc1Icon,arc2Icon,answersPanelIcon,acceptIcon,notacceptIcon;

        /**
         * Two 10×10 grids of labels, one with text and one with a background icon; clearhelp hides
         * columns 1 to 9 of both.
         */
        JLabel[][] digitnumLabel,textdigitnumLabel;
        JLabel velosLabel;
        JLabel[] circle3Label;
        JLabel explainLabel;
        JPanel explainPanel;
        JLabel info1Label,info2Label;
        JLabel pinakasLabel,table1Label,table2Label,flowers1Label,flowers2Label,TittleLabel;
        JLabel[] lineofTittleLabel;
        JLabel[] caseLabel,numsuccessLabel;
        JLabel num1OfOpLabel,textnum1OfOpLabel,operationLabel, num2OfOpLabel,textnum2OfOpLabel,equalLabel, 
                       answerOfOpLabel,textanswerOfOpLabel,arrowLabel,arrowLabel2,givenanswerLabel,textgivenanswerLabel,metritisLabel;
        /**
         * basenumLabel and textbasenumLabel hold the numbers under the long marks; drawmetritis1
         * uses entries 0 to 5 for the labels 0 to 100.
         */
        JLabel[] basenumLabel,textbasenumLabel,lineLabel;
        JLabel paketoLabel,solutionLabel,baseLabel,problemLabel;
        JLabel[] textproblemLabel,textlineLabel,texthelpLabel;
        JLabel circle1Label,circle2Label,arc1Label,arc2Label;
        JLabel[] totalchoiceLabel;
        JLabel[][] texttotalchoiceLabel;
        JLabel speakingLabel,notspeakingLabel,
                   textchooseLabel,textoneLabel,textmoreLabel,
                         acceptLabel1,acceptLabel2;
        JPanel choosePanel,onePanel,morePanel,historyPanel,infoPanel,additionPanel;
        JPanel[] casePanel,successPanel,triesPanel,numsuccessPanel;
        JPanel backgroundPanel;
        JLabel wallPanelLabel,floorPanelLabel,answersPanelLabel;
        String[] stofposition= new String[10];
        String stsolution;
        String[] name=new String[11];
        String[] linest=new String[11];
        String[] thingsst=new String[11];
        String[] onethingst=new String[11];
        String[] bonethingst=new String[11];
        String[] manythingsst=new String[11];
	/**
	 * wait is true while a problem is being laid out or a spoken instruction plays, and blocks
	 * instructions 1, 2 and 4; hastakenhelp stops a correct answer from counting as a success;
	 * towrite decides whether instructions5b comes back after a clip.
	 */
	boolean fromhistory,again,hastakenhelp,firsttime,wait,towrite,answerisgiven,teacheracted,withsound;
        /**
         * Reader shared by every HistoryData instance: openfileRead assigns it and closefileRead
         * nulls it, so only one read may be in progress at a time.
         */
        Scanner input;

	// constructor
        public NewFrame(){

		// A missing property defaults to "0"; a value that is not an integer makes parseInt throw
		// and the frame is not built.
		level=Integer.parseInt(System.getProperty("lvl","0"));
		case1=Integer.parseInt(System.getProperty("case","0"));
		page=Integer.parseInt(System.getProperty("page","0"));
		choice=Integer.parseInt(System.getProperty("choice","0"));
		fromwhereLoader=Integer.parseInt(System.getProperty("fromwhereLoader","0"));
		userId=Integer.parseInt(System.getProperty("usr","0"));

                // Example: usr=7 gives BData5/history7.txt, which HistoryData passes to
                // DataPaths.getDataFile as Files/BData5/history7.txt.
                filenameSt="BData5/history"+Integer.toString(userId)+".txt";

                fromwhere=1;

        	// The close box does not dispose the frame; the listener below hands control to the
        	// launcher instead, and any exception from that call is dropped.
        	setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        	addWindowListener(new WindowAdapter(){
                    @Override
                    public void windowClosing(WindowEvent window) {
                       switch (fromwhere) {
                                    case 1:
                                            try {
                                                 // return to the app launcher
                                                 AppLauncher.returnToEnLoaderAndExit(Nmetrites1.class,
						level,case1,page,choice,fromwhereLoader, userId);
                                            } catch (Exception e) {
                                            }
					    break;
                                    case 2:
                                             // return to the app launcher
                                            try {
                                                 AppLauncher.returnToEnLoaderAndExit(Nmetrites1.class,
						level,case1,page,choice,fromwhereLoader,userId);
                                            } catch (Exception e) {
                                            }
					    break;
		   }
		 }
	   });

                // 768/1366, the height-to-width ratio of the design layout; adjustscreen sets the
                // same value again itself.
                ratio=0.56222546f;
                // Must run before any findIconsizes or findtheposition call, since every scaled
                // size and position depends on xpixel and ypixel.
                adjustscreen();// adjust screens parameters

           // Position 0 is the answer box and takes three digits, enough for the largest answer,
           // 960 in case 2; the other entries allow one or two digits.
           digitsofcase[0]=3;digitsofcase[1]=1;digitsofcase[2]=1;digitsofcase[3]=1;digitsofcase[4]=2;
           digitsofcase[5]=1;digitsofcase[6]=1;digitsofcase[7]=2;
                // With a null layout every child is placed only by its own setBounds, so a
                // component never given bounds stays invisible at zero size.
                setVisible(true);
		setSize(screenW,screenH);
                setLayout(null);

        //set all the icons
                findIconsizes(300,234);
        	metritis3Icon=new ImageIcon(new ImageIcon("Files/Pic/metritis3.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
                findIconsizes(420,200);
        	metritis2Icon=new ImageIcon(new ImageIcon("Files/Pic/metritis2.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
                findIconsizes(106,106);
		arrowIcon=new ImageIcon(new ImageIcon("Files/Pic/arrow.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
        	findIconsizes(8,50);
		arrowIcon2=new ImageIcon(new ImageIcon("Files/Pic/arrow2.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
        	findIconsizes(3,19);
		questionmarkIcon=new ImageIcon(new ImageIcon("Files/Pic/help.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		findIconsizes(1200,530);
		baseIcon=new ImageIcon(new ImageIcon("Files/Icons/labelsbase.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	findIconsizes(1400,800);
		blueIcon=new ImageIcon(new ImageIcon("Files/Pic/blue.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		lightblueIcon=new ImageIcon(new ImageIcon("Files/Pic/lightblue.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
        	lightgrayIcon=new ImageIcon(new ImageIcon("Files/Pic/lightgray.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		pinkIcon=new ImageIcon(new ImageIcon("Files/Pic/pink.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		magentaIcon=new ImageIcon(new ImageIcon("Files/Pic/magenta.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	findIconsizes(1250,350);
		pinakasIcon=new ImageIcon(new ImageIcon("Files/Pic/pinakas.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	findIconsizes(60,50);
		teacherIcon=new ImageIcon(new ImageIcon("Files/Pic/teacherb.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		towriteIcon=new ImageIcon(new ImageIcon("Files/Pic/towrite.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	findIconsizes(180,180);
		tableIcon=new ImageIcon(new ImageIcon("Files/Pic/table.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	findIconsizes(150,177);
		flowers1Icon=new ImageIcon(new ImageIcon("Files/Pic/flowers1.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	findIconsizes(193,177);
		flowers2Icon=new ImageIcon(new ImageIcon("Files/Pic/flowers2.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

	findIconsizes(60,50);
		byeIcon=new ImageIcon(new ImageIcon("Files/Pic/bye.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		playIcon=new ImageIcon(new ImageIcon("Files/Pic/play.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		homeIcon=new ImageIcon(new ImageIcon("Files/Pic/home.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		instructionsIcon1=new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
         	againIcon=new ImageIcon(new ImageIcon("Files/Pic/again.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	 findIconsizes(50,40);
		instructionsIcon=new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	 findIconsizes(50,40);
		exitinstructionsIcon=new ImageIcon(new ImageIcon("Files/Pic/exitinstructions2.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		goIcon=new ImageIcon(new ImageIcon("Files/Pic/go.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	 findIconsizes(550,110);
		TittleLabelIcon=new ImageIcon(new ImageIcon("Files/Pic/tittle.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	 findIconsizes(30,30);
		circleWIcon=new ImageIcon(new ImageIcon("Files/Pic/circleW.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		circledotIcon=new ImageIcon(new ImageIcon("Files/Pic/circledot.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	 findIconsizes(50,50);
		speakingIcon=new ImageIcon(new ImageIcon("Files/Pic/speaking.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		notspeakingIcon=new ImageIcon(new ImageIcon("Files/Pic/notspeaking.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	 findIconsizes(55,20);
		arc1Icon=new ImageIcon(new ImageIcon("Files/Pic/thearc.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	 findIconsizes(90,30);
		arc2Icon=new ImageIcon(new ImageIcon("Files/Pic/thearc.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

	 findIconsizes(45,37);
		circleWIcon1=new ImageIcon(new ImageIcon("Files/Pic/circleW.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		circleGIcon1=new ImageIcon(new ImageIcon("Files/Pic/circleG.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

	 findIconsizes(670,60);
		answersPanelIcon=new ImageIcon(new ImageIcon("Files/Pic/answerpaneld.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	 findIconsizes(30,30);
		acceptIcon=new ImageIcon(new ImageIcon("Files/Pic/tick.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		notacceptIcon=new ImageIcon(new ImageIcon("Files/Pic/nottick.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    int i;
        IconY= new ImageIcon[11];
        IconG= new ImageIcon[11];
        IconR= new ImageIcon[11];
    // Only indices 0 to 9 of the three digit-icon arrays are filled; the eleventh slot of each
    // stays null.
    for (i=0; i<10; i++) {
		 findIconsizes(54,40);
		IconY[i]=new ImageIcon(new ImageIcon("Files/Pic/numberY"+i+".gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		IconG[i]=new ImageIcon(new ImageIcon("Files/Pic/numberG"+i+".gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		IconR[i]=new ImageIcon(new ImageIcon("Files/Pic/numberR"+i+".gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

        }
		 findIconsizes(21,30);
		numIconY=new ImageIcon(new ImageIcon("Files/Pic/num1Y.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		numIconW=new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		numIconG=new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		numIconR=new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		 findIconsizes(30,30);
		numLIconY=new ImageIcon(new ImageIcon("Files/Pic/num1Y.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		numLIconW=new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		numLIconG=new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		numLIconR=new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	 findIconsizes(54,40);
		enterIcon=new ImageIcon(new ImageIcon("Files/Pic/enter.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
            findIconsizes(16,40);
		velosIcon=new ImageIcon(new ImageIcon("Files/Pic/uparrowblue.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
         findIconsizes(45,37);
		plusIcon=new ImageIcon(new ImageIcon("Files/Pic/add.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		minusIcon=new ImageIcon(new ImageIcon("Files/Pic/minus.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		timesIcon=new ImageIcon(new ImageIcon("Files/Pic/times.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
		equalIcon=new ImageIcon(new ImageIcon("Files/Pic/equal.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

	findIconsizes(60,40);
		numberGIconL=new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	     numberRIconL=new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	     numberWIconL=new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

	 findIconsizes(70,50);
		numberGIcon=new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	     numberRIcon=new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
	     numberWIcon=new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").
				getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

               //buttons
		playb=new JButton(playIcon);
		playagainb=new JButton(againIcon);
		exitb=new JButton(byeIcon);
		exithelpb=new JButton(exitinstructionsIcon);
		exitinstructionsb=new JButton(exitinstructionsIcon);
		homeb=new JButton(homeIcon);
		instructions1b=new JButton(instructionsIcon);
		instructions2b=new JButton(instructionsIcon);
		instructions5b=new JButton(instructionsIcon1);
		instructions3b=new JButton(instructionsIcon);
		instructions4b=new JButton(instructionsIcon);
		gob=new JButton(goIcon);
		go2b=new JButton(goIcon);
		// Digit key i shows IconY[i], so i is both its array index and the digit it types in
		// actionPerformed.
		button=new JButton[11];
        for (i=0; i<10; i++) {
	        button[i]=new JButton(IconY[i]);
          }
        button[10]=new JButton(enterIcon);

    // Text sizes scale with xpixel only; for example 18 design points become 25 points at an
    // xpixel of 1.406.
    int historyfontsize=(int)(xpixel*18);
		historyb=new JButton("HISTORY");
        historyb.setFont(new Font("Serif", Font.PLAIN, historyfontsize));
        historyb.setForeground(Color.blue);
	historyb.addActionListener(this);
		newhistoryb=new JButton("CLEAR HISTORY");
        newhistoryb.setFont(new Font("Serif", Font.PLAIN, historyfontsize));
	   newhistoryb.addActionListener(this);
        newhistoryb.setForeground(Color.blue);

       int fontsize=(int)(24*xpixel);
            // These history-table arrays hold 15 entries and are used from index 1; displayHistory
            // fills rows 1 and 2 only.
            casePanel=new JPanel[15];
            caseLabel=new JLabel[15];
            numsuccessPanel=new JPanel[15];
            numsuccessLabel=new JLabel[15];
            successPanel=new JPanel[15];
            triesPanel=new JPanel[15];
        for (i=1; i<15;i++) {
            caseLabel[i]=new JLabel();
            caseLabel[i].setForeground(Color.blue);
            caseLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            caseLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            caseLabel[i].setFont(new Font("Serif", Font.BOLD, fontsize));
            caseLabel[i].setText(""); 
            numsuccessLabel[i]=new JLabel();
            numsuccessLabel[i].setForeground(Color.blue);
            numsuccessLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            numsuccessLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            numsuccessLabel[i].setFont(new Font("Serif", Font.BOLD, fontsize));
        }
            caseLabel[1].setText("up to 100");
            caseLabel[2].setText("up to 1000");
        for (i=1; i<15;i++) {
            casePanel[i]=new JPanel();
            casePanel[i].setSize((int)(xpixel*100), (int)(ypixel*40));
            casePanel[i].setBackground(Color.yellow);
            numsuccessPanel[i]=new JPanel();
            numsuccessPanel[i].setSize((int)(xpixel*150), (int)(ypixel*50));
            numsuccessPanel[i].setBackground(Color.yellow);
            successPanel[i]=new JPanel();
            triesPanel[i]=new JPanel();
            triesPanel[i].setSize((int)(xpixel*350), (int)(ypixel*50));
            successPanel[i].setSize((int)(xpixel*350), (int)(ypixel*50));
            successPanel[i].setBackground(Color.green);
            triesPanel[i].setBackground(Color.yellow);
        }
        //labels
                pinakasLabel=new JLabel(pinakasIcon);
		teacher1b=new JButton(teacherIcon);
		teacher2b=new JButton(teacherIcon);
		writeb=new JButton(towriteIcon);
		table1Label=new JLabel(tableIcon);
		table2Label=new JLabel(tableIcon);
		flowers1Label=new JLabel(flowers1Icon);
		flowers2Label=new JLabel(flowers2Icon);
                backgroundPanel=new JPanel();
                historyPanel=new JPanel();
                wallPanelLabel=new JLabel(lightblueIcon);
                floorPanelLabel=new JLabel(blueIcon);
                infoPanel=new JPanel();
	        infoPanel.setSize((int)(xpixel*250), (int)(ypixel*30));
                velosLabel=new JLabel();
                info1Label=new JLabel(infoLabelIcon);
                info2Label=new JLabel(infoLabelIcon);
                explainPanel=new JPanel();
                 explainPanel.setSize((int)(xpixel*150), (int)(ypixel*30));
            fontsize=(int)(15*xpixel);
              explainLabel=new JLabel("SUCC. / TRIES");
                 explainLabel.setFont(new Font("Serif", Font.BOLD, fontsize));
                 explainLabel.setHorizontalAlignment(SwingConstants.CENTER);
                 explainLabel.setVerticalAlignment(SwingConstants.CENTER);
                 explainLabel.setForeground(Color.blue);

              circle3Label=new JLabel[15];
        for(i=1; i<15;i++) {
               circle3Label[i]=new JLabel(circleWIcon1);
        }
             // The title lines are separate text labels laid over this pink background label,
             // which is why both are positioned at the same place on the start screen.
             TittleLabel=new JLabel(pinkIcon);
             lineofTittleLabel=new JLabel[5];
        for (i=1; i<5;i++) {
              fontsize=(int)(20*xpixel);
             lineofTittleLabel[i]=new JLabel();
             lineofTittleLabel[i].setForeground(Color.blue);
            lineofTittleLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
            lineofTittleLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            lineofTittleLabel[i].setFont(new Font("Serif", Font.BOLD, fontsize));
        }
            lineofTittleLabel[1].setText("METER INDICATION UP TO 1000");
            lineofTittleLabel[3].setText("");
                problemLabel=new JLabel(pinkIcon);
	        baseLabel=new JLabel(pinkIcon);
                solutionLabel=new JLabel(baseIcon);

                paketoLabel=new JLabel(magentaIcon);

                textlineLabel=new JLabel[10];
           for (i=0; i<10;i++) {
              fontsize=(int)(24*xpixel);
                textlineLabel[i]=new JLabel();
            textlineLabel[i].setForeground(Color.blue);
            textlineLabel[i].setHorizontalAlignment(SwingConstants.LEFT);
            textlineLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            textlineLabel[i].setFont(new Font("Serif", Font.BOLD, fontsize));
            }
                textproblemLabel=new JLabel[10];
           for (i=0; i<10;i++) {
           fontsize=(int)(30*xpixel);
            textproblemLabel[i]=new JLabel();
            textproblemLabel[i].setForeground(Color.blue);
            textproblemLabel[i].setHorizontalAlignment(SwingConstants.LEFT);
            textproblemLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            textproblemLabel[i].setFont(new Font("Serif", Font.BOLD, fontsize));
          }
                texthelpLabel=new JLabel[20];
           for (i=0; i<20;i++) {
             fontsize=(int)(24*xpixel);
            texthelpLabel[i]=new JLabel();
            texthelpLabel[i].setForeground(Color.blue);
            texthelpLabel[i].setHorizontalAlignment(SwingConstants.LEFT);
            texthelpLabel[i].setVerticalAlignment(SwingConstants.CENTER);
            texthelpLabel[i].setFont(new Font("Serif", Font.BOLD, fontsize));
           }

               choosePanel=new JPanel();
           choosePanel.setSize((int)(xpixel*450), (int)(ypixel*40));
           choosePanel.setBackground(Color.pink);
         fontsize=(int)(20*xpixel);
            textchooseLabel=new JLabel("CHOOSE ONE OF THE TWO CASES");
            textchooseLabel.setFont(new Font("Serif", Font.BOLD, fontsize));
            textchooseLabel.setHorizontalAlignment(SwingConstants.CENTER);
            textchooseLabel.setVerticalAlignment(SwingConstants.CENTER);
            textchooseLabel.setForeground(Color.blue);

            onePanel=new JPanel();
           onePanel.setSize((int)(xpixel*500), (int)(ypixel*40));
           onePanel.setBackground(Color.orange);
           fontsize=(int)(20*xpixel);
            textoneLabel=new JLabel("METER INDICATION UP TO 100");
            textoneLabel.setFont(new Font("Serif", Font.BOLD, fontsize));
            textoneLabel.setHorizontalAlignment(SwingConstants.CENTER);
            textoneLabel.setVerticalAlignment(SwingConstants.CENTER);
            textoneLabel.setForeground(Color.blue);

            morePanel=new JPanel();
           morePanel.setSize((int)(xpixel*500), (int)(ypixel*40));
           morePanel.setBackground(Color.orange);
          // Case 1 is the default scale; thesellection, set later, decides whether other cases can
          // be drawn at all.
          thecase=1;
             // acceptLabel1 starts with the dot to match thesellection 1, set at the end of the
             // constructor.
             acceptLabel1=new JLabel(circledotIcon);
             acceptLabel2=new JLabel(circleWIcon);
            textmoreLabel=new JLabel("METER INDICATION UP TO 1000");
           textmoreLabel.setFont(new Font("Serif", Font.BOLD, fontsize));
            textmoreLabel.setHorizontalAlignment(SwingConstants.CENTER);
            textmoreLabel.setVerticalAlignment(SwingConstants.CENTER);
            textmoreLabel.setForeground(Color.blue);

            circle2Label=new JLabel(circleWIcon);
           // withsound starts true to match circle1Label, which shows the dot.
           withsound=true;
           circle1Label=new JLabel(circledotIcon);

            infoPanel.setBackground(Color.pink);

            additionPanel=new JPanel();
           additionPanel.setSize((int)(xpixel*500), (int)(ypixel*180));
           additionPanel.setBackground(Color.magenta);
             num1OfOpLabel=new JLabel(numberGIcon);
             textnum1OfOpLabel=new JLabel();
             fontsize=(int)(40*xpixel);
             textnum1OfOpLabel.setForeground(Color.blue);
            textnum1OfOpLabel.setHorizontalAlignment(SwingConstants.CENTER);
            textnum1OfOpLabel.setVerticalAlignment(SwingConstants.CENTER);
            textnum1OfOpLabel.setFont(new Font("Serif", Font.BOLD, fontsize));

             num2OfOpLabel=new JLabel(numberGIcon);
             textnum2OfOpLabel=new JLabel();
             textnum2OfOpLabel.setForeground(Color.blue);
            textnum2OfOpLabel.setHorizontalAlignment(SwingConstants.CENTER);
            textnum2OfOpLabel.setVerticalAlignment(SwingConstants.CENTER);
            textnum2OfOpLabel.setFont(new Font("Serif", Font.BOLD, fontsize));
            int digitfontsize=(int)(24*xpixel);
              // The text grid gets mouse listeners when added below; the digit grid only provides
              // backgrounds.
              textdigitnumLabel=new JLabel[10][10];
         for (i=0; i<10; i++) {
            for (int j=0; j<10;j++) {
              textdigitnumLabel[i][j]=new JLabel("");
              textdigitnumLabel[i][j].setForeground(Color.blue);
              textdigitnumLabel[i][j].setHorizontalAlignment(SwingConstants.CENTER);
              textdigitnumLabel[i][j].setVerticalAlignment(SwingConstants.CENTER);
              textdigitnumLabel[i][j].setFont(new Font("Serif", Font.BOLD, digitfontsize));
            }
         }
           for (int p=0; p<10; p++) {
              textdigitnumLabel[0][p].setForeground(Color.red);
           }
              textdigitnumLabel[8][0].setForeground(Color.red);
              textdigitnumLabel[9][5].setForeground(Color.red);

              digitnumLabel=new JLabel[10][10];
            for (i=0; i<10; i++) {
                for (int j=0; j<10;j++) {
                digitnumLabel[i][j]=new JLabel(numIconW);
                }
            }

             operationLabel=new JLabel();
	        equalLabel=new JLabel();
             metritisLabel=new JLabel();
             // arrowLabel is a TurningArrow, so it paints arrowIcon rotated by angle instead of
             // showing a fixed icon.
             arrowLabel=new TurningArrow();
             arrowLabel2=new JLabel();

           // Marks for the scales: drawmetritis1 and drawlines use index 49 for the baseline, 0 to
           // 5 for long marks and 7 upward for short marks.
           lineLabel=new JLabel[50];
          for (i=0; i<50; i++) {
 	     lineLabel[i]=new JLabel(blueIcon);
         }

        fontsize=(int)(30*xpixel);
             answerOfOpLabel=new JLabel(numberGIconL);
             textanswerOfOpLabel=new JLabel();
             textanswerOfOpLabel.setForeground(Color.blue);
            textanswerOfOpLabel.setHorizontalAlignment(SwingConstants.CENTER);
            textanswerOfOpLabel.setVerticalAlignment(SwingConstants.CENTER);
            textanswerOfOpLabel.setFont(new Font("Serif", Font.BOLD, fontsize));
     int numberfontsize=(int)(30*xpixel);
           basenumLabel=new JLabel[20];
           textbasenumLabel=new JLabel[20];
          for (i=0; i<20;i++) {
              basenumLabel[i]=new JLabel();
              textbasenumLabel[i]=new JLabel("");
              textbasenumLabel[i].setForeground(Color.blue);
              textbasenumLabel[i].setHorizontalAlignment(SwingConstants.CENTER);
              textbasenumLabel[i].setVerticalAlignment(SwingConstants.CENTER);
              textbasenumLabel[i].setFont(new Font("Serif", Font.BOLD, numberfontsize));
          }
              givenanswerLabel=new JLabel();
              textgivenanswerLabel=new JLabel();
              textgivenanswerLabel.setForeground(Color.blue);
              textgivenanswerLabel.setHorizontalAlignment(SwingConstants.CENTER);
              textgivenanswerLabel.setVerticalAlignment(SwingConstants.CENTER);
              textgivenanswerLabel.setFont(new Font("Serif", Font.BOLD, numberfontsize));

          equalLabel.setIcon(equalIcon);
          answerOfOpLabel.setIcon(numberGIconL);

         arc1Label=new JLabel(arc1Icon);
         arc2Label=new JLabel(arc2Icon);


         speakingLabel=new JLabel(speakingIcon);
         notspeakingLabel=new JLabel(notspeakingIcon);
         answersPanelLabel=new JLabel(answersPanelIcon);

		// In a null-layout Swing container the component added first is painted on top, so the
		// order of these add calls is the stacking order: text labels come before their panels,
		// and the wall and floor labels are added last so they sit behind everything else.
		add(playb);
		playagainb.addActionListener(this);
		add(playagainb);
		playb.addActionListener(this);
		add(exitb);
		exitb.addActionListener(this);
		add(exitinstructionsb);
                exitinstructionsb.addActionListener(this);
		add(exithelpb);
                exithelpb.addActionListener(this);
		add(homeb);
		homeb.addActionListener(this);
		add(instructions1b);
		instructions1b.addActionListener(this);
		add(instructions2b);
		instructions2b.addActionListener(this);
		add(instructions5b);
		instructions5b.addActionListener(this);
		add(instructions3b);
		instructions3b.addActionListener(this);
		add(instructions4b);
		instructions4b.addActionListener(this);
		add(gob);
		gob.addActionListener(this);
		add(go2b);
		go2b.addActionListener(this);
		teacher1b.addActionListener(this);
		teacher2b.addActionListener(this);
		writeb.addActionListener(this);

               add(arc1Label);
               add(arc2Label);
               add(textnum1OfOpLabel);
               add(num1OfOpLabel);
                 add(textnum2OfOpLabel);
                 add(num2OfOpLabel);
                 add(operationLabel);
                 add(equalLabel);
                 add(textgivenanswerLabel);
            add(givenanswerLabel);

           for (int g=0; g<10; g++) { 
                for (int ok=0; ok<10;ok++) {
                  add(textdigitnumLabel[g][ok]);
                  textdigitnumLabel[g][ok].addMouseListener(new theMouseListener());
                }
            }
           for (int p=0; p<10; p++) {
              for (int ok=0; ok<10;ok++) {
                add(digitnumLabel[p][ok]);
              }
           }

                add(textanswerOfOpLabel);
                add(answerOfOpLabel);
                // Clicking the answer box selects write position 0 and erases its last digit; see
                // theMouseListener.
                answerOfOpLabel.addMouseListener(new theMouseListener());
          for (i=0; i<20;i++) {
                add(textbasenumLabel[i]);
                textbasenumLabel[i].addMouseListener(new theMouseListener());
           }
          for (i=0; i<20;i++) {
                add(basenumLabel[i]);
          }
       	add(speakingLabel);
        	add(notspeakingLabel);
           for (i=0; i<10; i++) { 
               add(textlineLabel[i]);
           }
           for (i=0; i<10; i++) { 
              add(textproblemLabel[i]);
           }
               add(baseLabel);
               add(velosLabel);
               for (i=0; i<50; i++) {
               add(lineLabel[i]);
               }
               add(arrowLabel);
               add(arrowLabel2);
               add(metritisLabel);
               add(problemLabel);
           for (i=0; i<20; i++) {
               add(texthelpLabel[i]);
           }
               add(solutionLabel);
               add(paketoLabel);
           for (i=0; i<11; i++) {
              add(button[i]);
              button[i].addActionListener(this);
           }
	       add(additionPanel);
	       add(answersPanelLabel);
           for (i=1; i<15; i++) {
               add(caseLabel[i]);
               add(casePanel[i]);
               add(numsuccessLabel[i]);
               add(numsuccessPanel[i]);
               add(successPanel[i]);
               add(triesPanel[i]);
           }
               add(historyb);
               add(newhistoryb);
               add(info1Label);
               add(info2Label);
               add(infoPanel);
               add(explainLabel);
               add(explainPanel);
           for (i=1; i<5; i++) {
              add(lineofTittleLabel[i]);
           }
               add(TittleLabel);
               add(textchooseLabel);
               add(choosePanel);
               add(textoneLabel);
               add(onePanel);
               add(textmoreLabel);
               add(morePanel);
               add(acceptLabel1);
              acceptLabel1.addMouseListener(new theMouseListener());
               add(acceptLabel2);
             acceptLabel2.addMouseListener(new theMouseListener());
               add(circle1Label);
             circle1Label.addMouseListener(new theMouseListener());
               add(circle2Label);
             circle2Label.addMouseListener(new theMouseListener());
           for (i=1; i<15; i++) {
               add(circle3Label[i]);
               circle3Label[i].addMouseListener(new theMouseListener());         
          }
               add(backgroundPanel);
	       add(historyPanel);
               add(teacher1b);
               add(teacher2b);
               add(writeb);
               add(flowers1Label);
               add(flowers2Label);
               add(table1Label);
               add(table2Label);
               add(pinakasLabel);
               add(wallPanelLabel);
               add(floorPanelLabel);

    // Only launcher origins 7 and 4 open the exercise; for any other value the frame returns to
    // the launcher immediately and never shows the start screen.
    if ((fromwhereLoader!=7)&(fromwhereLoader!=4)) {
            try {
                // automatically return to the app launcher
            AppLauncher.returnToEnLoaderAndExit(Nmetrites1.class,
			level,case1,page,choice,fromwhereLoader,userId);
            } catch (Exception e) {
            }
       } else {
       // thesellection 1 restricts play to case 1; clicking acceptLabel2 switches it to 2, which
       // lets choosethecase pick among all three cases.
       thesellection=1;
       screenForChoices();
	// Only play and exit are placed now; the buttons of the play screen get their bounds later
	// from prepareScreenForplay and writeproblem1.
	findtheposition(10,0,60,50);
          playb.setBounds(xpos,ypos,xwidth,yheight);
	findtheposition(10,60,60,50);
          exitb.setBounds(xpos,ypos,xwidth,yheight);
        firsttime=true;
        previousnumber1ofOp=0;
        previousnumber2ofOp=0;
        previoustheproblem=0;
	again=false;
        fromhistory=false;
       }
     }

  /**
   * Fits the largest 1366:768 rectangle onto the screen, then trims its height by 4%, and derives
   * the scale factors from the result.
   */
  public void adjustscreen() {
  // adjust the image for the screen
// check screen sizes 
      ratio=0.56222546f;
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      int w=screenSize.width;
      int h=screenSize.height;
      float xlogos=(float)h/w;
      // Example: a 1920×1080 screen has ratio 0.5625, not below 0.56222546, so width stays 1920,
      // height becomes (int)(0.56222546×1920)=1079 and then 1035, giving xpixel ≈ 1.406 and ypixel
      // ≈ 1.348. A 2560×1080 screen takes this first branch instead: height 1080, width
      // (int)(1.7786459×1080)=1920, then height 1036.
      if (xlogos<ratio) {
       screenH=h;
       screenW=(int)(1.7786459f*screenH);
       screenH=(int)(0.96*screenH);
       xpixel=(float)screenW/1366;
       ypixel=(float)screenH/768;
      } else {
       screenW=w;
       screenH=(int)(ratio*screenW);
       screenH=(int)(0.96*screenH);
       xpixel=(float)screenW/1366;
       ypixel=(float)screenH/768;
      }
  }

  /**
   * Removes the last typed digit at the current write position, then rebuilds its text and number
   * from the digits left; with no digits left it only refreshes the display. Example: digits 4 and
   * 5 at position 0 become 4, so the box shows 4 and theAnswer becomes 4.
   */
  public void deletedigit() {
    if (alldigits[postowrite]>0) {
      // alldigits gives the column of the last digit, so clearing that column and decrementing the
      // count undoes exactly one key press.
      thedigit[postowrite][alldigits[postowrite]]=-1;
      alldigits[postowrite]--;
    }
      String thiswants="";
    // Rebuilds the text from the columns still holding a digit; -1 marks an empty column.
    for (int  ii=1; ii<4; ii++) {
      if (thedigit[postowrite][ii]>-1) {
	thiswants=thiswants+Integer.toString(thedigit[postowrite][ii]);
      }
    }
      writenumber(thiswants);
      stofposition[postowrite]=thiswants;
      numofposition[postowrite]=0;
    // With no digits left the number stays 0 and parsing is skipped.
    if (thiswants!="") {
     numofposition[postowrite]=Integer.valueOf(thiswants);
    }
      theAnswer=numofposition[postowrite];
  }

  /**
   * Shows the typed text in the answer box; the box turns red once position 0 holds three digits
   * while theAnswer differs from theRezult. Example: with theRezult 175, typing 1, 7 and 6 sets
   * theAnswer to 176 before this call, so the box turns red at the third digit, while one or two
   * digits never turn it red.
   */
  public void writenumber(String w) {
          int n=0;
        if (w!="") {
         n=Integer.valueOf(w);
          } 
          textanswerOfOpLabel.setText(w);
      if (alldigits[0]==3 & theAnswer!=theRezult) {
          answerOfOpLabel.setIcon(numberRIconL);
      }
  }

  /**
   * Dispatches every button click by comparing the event source with each field; the checks are
   * separate if statements, so one click may run several branches only if a source matched more
   * than one, which none do.
   */
  @Override
  public void actionPerformed
        (ActionEvent e) {
           int i;
       if (e.getSource()==exitb) {
		try {
                       // automatically return to the app launcher
                  AppLauncher.returnToEnLoaderAndExit(Nmetrites1.class,
			level,case1,page,choice,fromwhereLoader,userId);
		} catch (Exception el) {
		}
	}
          // Closing the help restores the keypad through clearhelp and re-enables every input that
          // basicsofhelp disabled.
          if (e.getSource()==exithelpb) {
               clearhelp();
               enablebuttons();
          }
          if (e.getSource()==exitinstructionsb) {
               clearinstructions();
          }
          // The table is hidden first so rows from an earlier display never stay on screen.
          if(e.getSource()==historyb) {
                   clearHistoryDisplay(1);
                   displayHistory();
          }
          // Clearing zeroes the counters and rewrites the file with five 0,0 lines, but does not
          // draw the table again; the history button must be pressed to see the zeros.
          if(e.getSource()==newhistoryb) {
                   clearHistoryDisplay(1);
                   initialiseHistory(2);
          }
          // playb and playagainb reach imagesrun through clearscreenForPlay.
          if (e.getSource()==playb) {
               again=false;
               fromhistory=false;
               prepareScreenForplay();
               clearscreenForPlay();
		// Play disables itself, play again and the spoken-instruction button until
		// clearScreenOfplay1 enables them again after a correct answer.
		playb.setEnabled(false);
		playagainb.setEnabled(false);
	 	instructions4b.setEnabled(false);
         }
          // Play again also disables home and the teacher and write buttons; writeproblem1 brings
          // back the teacher and write buttons, while home waits for clearScreenOfplay1 at the end
          // of the round.
          if (e.getSource()==playagainb) {
               again=true;
               prepareScreenForplay();
               clearscreenForPlay();
		playb.setEnabled(false);
		playagainb.setEnabled(false);
	 	instructions4b.setEnabled(false);
		homeb.setEnabled(false);
               teacher1b.setEnabled(false);
               teacher2b.setEnabled(false);
               writeb.setEnabled(false);
         }
          // Home leaves the round at once: help and play widgets are hidden and the start screen
          // is shown again.
          if (e.getSource()==homeb) {
               clearhelp();
               clearScreenOfplay1();
               screenForChoices();
         }
          // The wait check lets instructions 1, 2 and 4 start only when no clip is playing and no
          // problem is being laid out; giveinstructions sets wait itself and clears it when done.
          // instructions3b and instructions5b are not gated by it.
          if (wait==false) {
          if (e.getSource()==instructions1b) {
               wait=true;
               theinstruction=1;
               new Thread(new giveinstructions()).start();
         }
         }
          if (wait==false) {
          if (e.getSource()==instructions2b) {
               wait=true;
               theinstruction=2;
               new Thread(new giveinstructions()).start();
         }
         }
              if (e.getSource()==instructions3b) {
               theinstruction=3;
               new Thread(new giveinstructions()).start();
         }
          if (wait==false) {
          if (e.getSource()==instructions4b) {
               wait=true;
               theinstruction=4;
               new Thread(new giveinstructions()).start();
         }
         }
              // Each go click advances gostep before the helper thread reads it, so after
              // teacher1b resets it to 0 the first click shows step 1; the other go button is
              // disabled so the two help paths do not mix their lines.
              if (e.getSource()==gob) {
                  hastakenhelp=true;
                  gostep++;
                  go2b.setEnabled(false);
                  new Thread(new givehelp1()).start();
          }
              if (e.getSource()==go2b) {
                  hastakenhelp=true;
                  gostep++;
                  gob.setEnabled(false);
                  new Thread(new givehelp2()).start();
          }
           if (e.getSource()==instructions5b) {
                   wait=true;
                   theinstruction=5;
                   new Thread(new giveinstructions()).start();
          }
             // Keypad: a digit key appends to the current position if it still has room, then the
             // text is rebuilt. Example: at position 0 with two digits typed, pressing 7 stores it
             // in column 3; a fourth digit press is ignored because digitsofcase[0] is 3, though
             // the text is still rebuilt.
             for (i=0; i<11; i++) {
               if (e.getSource()==button[i]) {
                   if (i<10) {
                     if (alldigits[postowrite]<digitsofcase[postowrite]) {
                       alldigits[postowrite]++;
                       thedigit[postowrite][alldigits[postowrite]]=i;
                    }
                 }
                  String thiswants="";
                 for (int  ii=1; ii<4; ii++) {
                    if (thedigit[postowrite][ii]>-1) {
		      thiswants=thiswants+Integer.toString(thedigit[postowrite][ii]);
                    }
                }
               if (thiswants!="") {
                    theAnswer=Integer.valueOf(thiswants);
                    numofposition[postowrite]=theAnswer;
                    stofposition[postowrite]=thiswants;
                    writenumber(thiswants);
                  }
                  // stofposition is set again outside the if so an empty text is stored as well.
                  stofposition[postowrite]=thiswants;
                  answerisgiven=true;
               // Only enter at the answer position starts the check; ending runs on its own thread
               // because it sleeps before clearing the screen.
               if (postowrite==0 && i==10) {
                     new Thread(new ending()).start();
                  }
               }
            }
              // The teacher button starts help from scratch: gostep 0, spoken instructions box
              // closed, and the first help line shown by basicsofhelp.
              if (e.getSource()==teacher1b) {
                     towrite=false;
                     hastakenhelp=true;
                     clearinstructions();
                     gostep=0;
                     basicsofhelp();
                }
}
   
  /**
   * Converts a rectangle in 1366×768 design units to pixels in xpos, ypos, xwidth and yheight,
   * truncating each. Example with xpixel 1.406 and ypixel 1.348: (10,60,60,50) becomes
   * (14,80,84,67).
   */
  public void findtheposition(int xx1,int yy1,int xw1,int yh1) {

  xpos=(int)(xx1*xpixel);ypos=(int)(yy1*ypixel);
  xwidth=(int)(xw1*xpixel);yheight=(int)(yh1*ypixel);
  }

  /**
   * Sets the scaled size that the next icon loads use, e.g. 60×50 design units become 84×67 pixels
   * at the factors above.
   */
  public void findIconsizes(int xx1, int yy1) {
  // for adjusting the image icons to the screen
 
  xIconWidth=(int)(xx1*xpixel);yIconHeight=(int)(yy1*ypixel);
  }
  
   /**
    * Picks the scale for the next problem when all cases are allowed: it reads history, merges the
    * five slots into three groups and draws from a list weighted toward groups with low success or
    * few tries.
    */
   public void choosethecase() {

        int j,k,q=0,triesentries,triesstart,i;

        // Reading overwrites tries and successes slot by slot from the file's lines; a missing
        // file is first created with zeros.
        history.readhistoryfile();

      int[] triestemp=new int[4];
      int[] successestemp=new int[4];
   for (int jj=1; jj<4; jj++) {
     triestemp[jj]=0;
     successestemp[jj]=0;
   }
    // Slots 1 to 3, the three variants of the up-to-100 scale, form group 1; slot 4 forms group 2
    // and slot 5 group 3, matching the slot numbers ending writes to.
    for (j=1; j<6;j++) {
       if (j<4) {
          triestemp[1]=triestemp[1]+tries[j];
          successestemp[1]=successestemp[1]+successes[j];
       } if (j==4) {
          triestemp[2]=triestemp[2]+tries[j];
          successestemp[2]=successestemp[2]+successes[j];
       } if (j==5) {
          triestemp[3]=triestemp[3]+tries[j];
          successestemp[3]=successestemp[3]+successes[j];
       }
    }
         // histmax is the largest group try count; g[k] is each group's share of it, and every
         // group gets 1 when nothing was tried at all.
         int histmax=0;
     for(k=1; k<4;k++) {
          if (histmax<triestemp[k]) {
                      histmax=triestemp[k];
          }
      }
          float[] g = new float[4];
    for(k=1; k<4;k++) {
          if (histmax>0) {
            g[k]=(float)triestemp[k]/histmax;
          } else  {
            g[k]=1f;
          }
     }
  // 2 lies outside any real rate from 0 to 1 and marks an untried group.
  for(k=1; k<4; k++) {
        probabilitycorrect[k]=2f;
        if (triestemp[k]>0) {
         probabilitycorrect[k]=(float)successestemp[k]/triestemp[k];
        }
  }
 // Clears the draw list before rebuilding it. Only indices 1 up to listsize are filled and
 // read.
 for(i=1; i<1000; i++) {
       siratochoice[i]=0;
 }
        int listsize=0;
        int successentries=0;
 // cases with fewer successes or fewer tries get more entries
 for(k=1; k<4; k++) {
  if(probabilitycorrect[k]!=2) {
       // Success entries run from 2 at rate 1 up to 12 at rate 0; try entries run from 0 for the
       // most-tried group up to 9 for a group tried far less, since a tried group always has g
       // above 0.
       successentries=(int)(10f*(1-probabilitycorrect[k]))+2;
   for(j=1; j<successentries+1; j++) {
             siratochoice[listsize+j]=k;
      }
         triesstart=listsize+successentries;
         triesentries=(int)(10f*(1-g[k]));
     for(j=1; j<triesentries+1; j++) {
         siratochoice[triesstart+j]=k;
     }
         listsize=triesstart+triesentries;
  }
  // An untried group gets a fixed 15 entries, whatever the other groups hold.
  if(probabilitycorrect[k]==2) {
    for(j=1; j<16; j++) {
          siratochoice[listsize+j]=k;
     }
        listsize=listsize+15;
  }
 }
         // Example: group 1 has 3 successes in 3 tries, group 2 has 3 in 6, and group 3 is
         // untried. They get 2+5, 7+0 and 15 entries, so listsize is 29 and the odds are 7/29, 7/29
         // and 15/29.
         Random ran = new Random();
         q=ran.nextInt(listsize);
         // siratochoice is filled from index 1, so the draw 0..listsize-1 is shifted to
         // 1..listsize. Every group adds at least 2 entries, so listsize is at least 6 and nextInt
         // never gets 0. At most 3×21=63 of the 1000 slots are used.
         q=q+1;
         thecase=siratochoice[q];

  }

 /**
  * Runs the same weighted draw as choosethecase, but over slots 1 to 3 directly, choosing how many
  * short spaces the up-to-100 scale has; the result goes to thecase1.
  */
 public void choosethecase1() {

      int i,k,q=0,triesentries,triesstart,j;

      history.readhistoryfile();

          int histmax=0;
     for(k=1; k<4;k++) {
          if (histmax<tries[k]) {
               histmax=tries[k];
          }
     }
          float[] g = new float[4];
     for(k=1; k<4;k++) {
          if (histmax>0) {
            g[k]=(float)tries[k]/histmax;
          } else  {
            g[k]=1f;
          }
     }
       for(k=1; k<4;k++) {
          probabilitycorrect[k]=2f;
         if (tries[k]>0) {
           probabilitycorrect[k]=(float)successes[k]/tries[k];
         }
       }
      for (i=1; i<1000; i++) {
              siratochoice[i]=0;
      }
		int listsize=0;
                int successentries=0;
   // Example: tries 10, 5, 2 and successes 5, 1, 2 give rates 0.5, 0.2, 1 and shares 1, 0.5, 0.2,
   // so the slots get 7+0, 10+5 and 2+8 entries; listsize is 32 and the odds are 7/32, 15/32 and
   // 10/32.
   for(k=1; k<4; k++) {
   if(probabilitycorrect[k]!=2) {
          successentries=(int)(10f*(1-probabilitycorrect[k]))+2;
    for(j=1; j<successentries+1; j++) {
              siratochoice[listsize+j]=k;
        }
          triesstart=listsize+successentries;
          triesentries=(int)(10f*(1-g[k]));
      for(j=1; j<triesentries+1; j++) {
          siratochoice[triesstart+j]=k;
      }
          listsize=triesstart+triesentries;
   }
  if(probabilitycorrect[k]==2) {
   for(j=1; j<16; j++) {
          siratochoice[listsize+j]=k;
    }
          listsize=listsize+15;
    }
   }
          Random ran = new Random();
          // listsize is at least 6 here too, so nextInt always gets a positive bound, and q+1 maps
          // the draw onto entries 1 to listsize.
          q=ran.nextInt(listsize);
          q=q+1;
          thecase1=siratochoice[q];

   }

  /**
   * Toggles all eleven keypad keys, digits and enter alike; buttonsnotenabled below does the
   * reverse.
   */
  public void buttonsenabled() {
        for (int i=0; i<11; i++) {
            button[i].setEnabled(true);
         }

   }

  public void buttonsnotenabled() {
        for (int i=0; i<11; i++) {
               button[i].setEnabled(false);
        }
  }

  public void writeinstructions(int zz) {

          for (int i=1; i<4; i++) {
            textlineLabel[i].setText("");
          }
          findtheposition(350,410,660,170);
          baseLabel.setBounds(xpos,ypos,xwidth,yheight);
        findtheposition(370,535,50,40);
           exitinstructionsb.setBounds(xpos,ypos,xwidth,yheight);
      String wordtoSt="";
     if (zz==1) {
        wordtoSt=" To write in a white or red position click on it";
        textlineLabel[1].setText(wordtoSt);
        wordtoSt=" and it will turn green. Then write the number you want.";
        textlineLabel[2].setText(wordtoSt);
     }
     if (zz==2) {
        wordtoSt=" To write in the green position click on numbers.";
        textlineLabel[1].setText(wordtoSt);
        wordtoSt="  If the  green position is the answer, at the end click";
        textlineLabel[2].setText(wordtoSt);
        wordtoSt=" blue arrow key, if is enabled.";
        textlineLabel[3].setText(wordtoSt);
     }
      // Text lines are stacked 35 design units apart starting at y 420, inside the box placed at y
      // 410.
      int olaxx=420;
    for(int i=1; i<4; i++) {
          findtheposition(350,olaxx+(i-1)*35,650,35);
          textlineLabel[i].setBounds(xpos,ypos,xwidth,yheight);
     }
  }

  /**
   * Hides the text instruction box and its lines by giving them zero bounds.
   */
  public void clearinstructions() {
  	int i;
       for (i=1; i<4; i++) {
	 textlineLabel[i].setBounds(0,0,0,0);
        }
         baseLabel.setBounds(0,0,0,0);
        exitinstructionsb.setBounds(0,0,0,0);
  }

  public void clearhelp() {
         findtheposition(338,585,670,60);//answerspanel
         answersPanelLabel.setBounds(xpos,ypos,xwidth,yheight);
      for (int i=0; i<11; i++) {
        // Key i sits 59 units right of key i-1, so the eleven keys span x 350 to 994 in design
        // units.
        findtheposition(350+59*i,595,54,40);
        button[i].setBounds(xpos,ypos,xwidth,yheight);
      }
      for (int i=1; i<20; i++) {
          texthelpLabel[i].setBounds(0,0,0,0);
       }
      for (int i=0; i<10;i++) {
         for (int g=9; g>0; g--) {
            textdigitnumLabel[i][g].setBounds(0,0,0,0);
            digitnumLabel[i][g].setBounds(0,0,0,0);
           textdigitnumLabel[i][g].setText("");
        }
      }
       for (int i=1; i<20; i++) {
          basenumLabel[i].setBounds(0,0,0,0);
       }
            solutionLabel.setBounds(0,0,0,0);
         exithelpb.setBounds(0,0,0,0);
                    gob.setBounds(0,0,0,0);
                 go2b.setBounds(0,0,0,0);
                     answerOfOpLabel.setIcon(numberGIconL);
                     towrite=false;
                     instructions5b.setEnabled(false);
                 
  }

  public void disablebuttons() {
                buttonsnotenabled();
				instructions1b.setEnabled(false);
				instructions2b.setEnabled(false);
				instructions4b.setEnabled(false);
				instructions3b.setEnabled(false);
                                instructions5b.setEnabled(false);
                                teacher1b.setEnabled(false);
                                teacher2b.setEnabled(false);
                                writeb.setEnabled(false);
   }

  /**
   * Leaves instructions5b alone; giveinstructions brings that one back only while towrite is set.
   */
  public void enablebuttons() {
                 buttonsenabled();
                 instructions1b.setEnabled(true);
                 instructions2b.setEnabled(true);
                 instructions3b.setEnabled(true);
                 instructions4b.setEnabled(true);
                 teacher1b.setEnabled(true);
                 teacher2b.setEnabled(true);
                       writeb.setEnabled(true);
   }

  /**
   * Opens the help screen: clears every help line, disables all inputs, hides the keypad, shows
   * the solution panel with exit and go buttons, and writes the first help line.
   */
  public void basicsofhelp() {
            for (int i=0; i<20; i++) {
                texthelpLabel[i].setBounds(0,0,0,0);
                texthelpLabel[i].setText("");
            }
        disablebuttons();
          answersPanelLabel.setBounds(0,0,0,0);
        for (int i=0; i<11; i++) {
          button[i].setBounds(0,0,0,0);
        }
          findtheposition(260,290,850,390);//solutionlabel
          solutionLabel.setBounds(xpos,ypos,xwidth,yheight);
      	  findtheposition(270,625,50,40);
          exithelpb.setBounds(xpos,ypos,xwidth,yheight);
          exithelpb.setEnabled(true);
          gob.setEnabled(true);
           findtheposition(330,625,50,40);
          gob.setBounds(xpos,ypos,xwidth,yheight);
          findtheposition(390,625,660,40);
          texthelpLabel[1].setText("Click the arrow if it is enabled.");
          texthelpLabel[1].setBounds(xpos,ypos,xwidth,yheight);
        // second help path when the arrow is one short space before a long mark
        if ((thespaces-SpacesNum%thespaces==1) & (thespaces>2)) {
           // Example: thespaces 4 and SpacesNum 7 give 4-3=1, so go2b appears; case 2 with
           // SpacesNum 9 gives 5-4=1 as well, while thespaces 2 never shows it.
           findtheposition(330,575,50,40);
          go2b.setBounds(xpos,ypos,xwidth,yheight);
          go2b.setEnabled(true);
        }

  }

  /**
   * Draws the arrow position SpacesNum and its value theRezult for the current case, drawing again
   * whenever the value is rejected; thespaces must already be set, because case 1 divides by it.
   */
  public void definethenum() {

           int r,q=0;
           boolean ok1=false;
          Random ran = new Random();
          if (thecase==1) {
           ok1=false;
           // Case 1 example: thespaces 4 gives SpacesNum 1 to 20 and a step of 5, so values 5 to
           // 100; 20, 40, 60, 80 and 100 fall on long marks and are drawn again, and SpacesNum 7
           // yields 35.
           r=5*thespaces;
          while (ok1==false) {
           q=ran.nextInt(r);
           SpacesNum=q+1;
           theRezult=SpacesNum*(20/thespaces);
           ok1=true;
          if (theRezult%20==0) {
              ok1=false;
          }
        }
       }
         if (thecase==2) {
         ok1=false;
        while (ok1==false) {
           // Case 2: SpacesNum 3 to 24 times 40 gives 120 to 960; 200, 400, 600 and 800 fall on
           // long marks and are drawn again.
           q=ran.nextInt(22);
           SpacesNum=q+3;
           theRezult=SpacesNum*40;
           ok1=true;
          if (theRezult%200==0) {
             ok1=false;
          }
        }
       }
         if (thecase==3) {
         ok1=false;
        while (ok1==false) {
           // Case 3: SpacesNum 3 to 36 times 25; every even SpacesNum gives a multiple of 50 and
           // is drawn again, so values run 75, 125 and so on up to 875. angle turns 9 degrees per
           // short space, e.g. SpacesNum 7 gives 63 degrees for 175.
           q=ran.nextInt(34);
           SpacesNum=q+3;
           angle=SpacesNum*9;
           theRezult=SpacesNum*25;
           ok1=true;
          if (theRezult%10==0) {
              ok1=false;
          }
          }
          // repaint lets TurningArrow paint the new angle; it runs only in case 3, the only case
          // that uses the rotating arrow.
          repaint();
          }
  }

  /**
   * Lays out the problem for the current case on a worker thread, then the keypad, and finally
   * re-enables the inputs imagesrun disabled and clears wait; an exception anywhere is caught
   * silently and leaves them as they were.
   */
  class writeproblem1 implements  Runnable {
    public writeproblem1() {
     }
    @Override
    public void run() {

     try {  
           int i;

           // Case 1 draws its scale with drawmetritis1 over a gray panel, and the answer box sits
           // at the end of the question line.
           if (thecase==1) {
           findtheposition(200,30,1000,200);
            problemLabel.setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(250,50,900,100);
          metritisLabel.setIcon(lightgrayIcon);
            metritisLabel.setBounds(xpos,ypos,xwidth,yheight);
              String here="Write the number of the point shown by the arrow";
              findtheposition(250,170,800,35);
                textproblemLabel[1].setText(here);
              textproblemLabel[1].setBounds(xpos,ypos,xwidth,yheight);
           drawmetritis1();
              findtheposition(960,170,60,40);
                answerOfOpLabel.setBounds(xpos,ypos,xwidth,yheight);
                textanswerOfOpLabel.setBounds(xpos,ypos,xwidth,yheight);
            }
           // Case 2 overlays drawn marks from drawlines on the metritis2 image, and the thin arrow
           // moves 13 design units per short space, the same spacing drawlines uses; SpacesNum 10
           // puts it at x 254.
           if (thecase==2) {
            findtheposition(500,50,700,150);
            problemLabel.setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(240,25,100,30);
             paketoLabel.setIcon(magentaIcon);
            paketoLabel.setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(80,50,420,200);
          metritisLabel.setIcon(metritis2Icon);
            metritisLabel.setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(124+SpacesNum*13,127,8,50);
            arrowLabel2.setIcon(arrowIcon2);
           arrowLabel2.setBounds(xpos,ypos,xwidth,yheight);
               drawlines();
              String here="Write the number of the point shown by the arrow";
             findtheposition(510,60,700,35);
               textproblemLabel[1].setText(here);
             textproblemLabel[1].setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(800,110,60,40);
                answerOfOpLabel.setBounds(xpos,ypos,xwidth,yheight);
               textanswerOfOpLabel.setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(880,110,25,40);
               textproblemLabel[2].setText("g");
             textproblemLabel[2].setBounds(xpos,ypos,xwidth,yheight);
             }
           // Case 3 places the rotating arrow over the dial image at the same 106×106 size its
           // icon was scaled to; its angle was already set by definethenum.
           if (thecase==3) {
             findtheposition(500,50,700,150);
              problemLabel.setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(250,25,100,30);
             paketoLabel.setIcon(magentaIcon);
            paketoLabel.setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(150,50,300,234);
          metritisLabel.setIcon(metritis3Icon);
            metritisLabel.setBounds(xpos,ypos,xwidth,yheight);
             findtheposition(248,137,106,106);
                arrowLabel.setBounds(xpos,ypos,xwidth,yheight);   
              String here="Write the number of the point shown by the arrow";
             findtheposition(510,60,700,35);
               textproblemLabel[1].setText(here);
             textproblemLabel[1].setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(800,110,60,40);
                answerOfOpLabel.setBounds(xpos,ypos,xwidth,yheight);
               textanswerOfOpLabel.setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(880,110,25,40);
               textproblemLabel[2].setText("g");
             textproblemLabel[2].setBounds(xpos,ypos,xwidth,yheight);
           }
            // The answer panel and keys take the same row that clearhelp restores, so help and
            // play agree on where the keypad is.
            findtheposition(338,585,670,60);//answerspanel
         answersPanelLabel.setBounds(xpos,ypos,xwidth,yheight);
          for (i=0; i<11; i++) {
            findtheposition(350+59*i,595,54,40);
            button[i].setBounds(xpos,ypos,xwidth,yheight);
          }
            buttonsnotenabled();
        answerOfOpLabel.setIcon(numberGIconL);
        textanswerOfOpLabel.setText("");
        findtheposition(45,515,50,40);
          instructions1b.setBounds(xpos,ypos,xwidth,yheight);
        findtheposition(125,515,50,40);
          instructions2b.setBounds(xpos,ypos,xwidth,yheight);
        findtheposition(1155,515,50,40);
          instructions3b.setBounds(xpos,ypos,xwidth,yheight);
        // This undoes the disabling done in imagesrun; buttonsenabled below also brings back the
        // enter key.
        instructions1b.setEnabled(true);
        instructions2b.setEnabled(true);
        instructions3b.setEnabled(true);
    	 instructions4b.setEnabled(true);
     	     	teacher1b.setEnabled(true);
     	     	teacher2b.setEnabled(true);
     	         writeb.setEnabled(true);
     	       buttonsenabled();
             // Clearing wait here is what lets instructions 1, 2 and 4 respond again once the
             // problem is on screen.
             wait=false;
             firsttime=false;
            
   } catch (Exception e) {
       }
   }
  }

  /**
   * Compares the typed answer with theRezult on a worker thread and records the attempt in the
   * history slot of the current scale.
   */
  class ending implements  Runnable {
      public ending() {
       }
      @Override
      public void run() {
        try {  
              if (theAnswer==theRezult) {
                   int histnum;
                    // A correct answer counts as a success only without help; with help it plays a
                    // different sound and the history file is left unchanged.
                    if (hastakenhelp==false) {
                     // histnum maps the problem to its history slot: case 1 uses thecase1 (1 to
                     // 3), cases 2 and 3 use slots 4 and 5.
                     if (thecase==1) {
                         histnum=thecase1;
                    }
                     else {
                       histnum=thecase+2;
                    }
                   Dealwritehistoryfile(1,histnum);
                   Sound.play("Files/Sounds/bravo.wav");
                  }
                    else {
                      Sound.play("Files/Sounds/correct.wav");
                    }
                 clearhelp();
                 clearinstructions();
                 teacher1b.setEnabled(false);
                 teacher2b.setEnabled(false);
                   writeb.setEnabled(false);
                    instructions1b.setEnabled(false);
                    instructions2b.setEnabled(false);
                    instructions3b.setEnabled(false);
                    instructions4b.setEnabled(false);
                    instructions5b.setEnabled(false);
                  buttonsnotenabled();
                      // The pause leaves the result visible for half a second before the scale is
                      // cleared and play is enabled for the next round.
                      Thread.sleep(500);
                   clearScreenOfplay1();
                  playb.setEnabled(true);
             }
              // A wrong answer turns the box red and adds a try without a success, with or without
              // help; the keys stay enabled, the learner can click the box to erase digits, and
              // each further wrong enter adds another try.
              if (theAnswer!=theRezult) {
                     answerOfOpLabel.setIcon(numberRIconL);
                     int histnum;
                     if (thecase==1) {
                         histnum=thecase1;
                     }
                     else {
                     histnum=thecase+2;
                     }
                   Dealwritehistoryfile(2,histnum);
              }
            
   } catch (Exception e) {
       }
   }
  }

  class givehelp1 implements  Runnable {
    public givehelp1() {
     }

    @Override
    public void run() {
      try {  

        String thirdlinest="";
        String secondlinest="";
        String secondlinest1="";
        String thirdlinest1="";

        // spacenum1 and spacenum2 are the values of the first two long marks set in imagesrun, and
        // strx2x2 is the value of the third; e.g. 0, 20 and 40 in case 1.
        String strx1=Integer.toString(spacenum1);
        String strx2=Integer.toString(spacenum2);
        String strx2x2=Integer.toString(2*spacenum2);
        int space=spacenum2-spacenum1;
        int shortspace=0;
          // shortspace is the value of one short space: 20/thespaces in case 1 (10, 5 or 4), 40 in
          // case 2 and 25 in case 3.
          if (thecase==1) {
          shortspace=20/thespaces;
          } 
          if (thecase==2) {
          shortspace=40;
          } 
          if (thecase==3) {
          shortspace=25;
          } 
        // at equals SpacesNum, because theRezult is SpacesNum·shortspace. lastlongmark is the
        // value of the last long mark before the arrow, and remain is the number of short spaces
        // after it. Example, case 1 with 4 spaces and 35: shortspace 5, at 7, lastlongmark 20,
        // remain 3. Step 5 then reads "add to 20 the number 3 x 5 = 15".
        int at=theRezult/shortspace;
        int lastlongmark=at/thespaces*space;
        int remain=at%thespaces;
   if (gostep==1) {
           String here="The space from "+strx1+" to "+strx2+" and from "+strx2+" to "+strx2x2+" and so on ";  
            findtheposition(270,300,850,40);
          texthelpLabel[2].setText(here);
          texthelpLabel[2].setBounds(xpos,ypos,xwidth,yheight);
          String here2=Integer.toString(thespaces);
          thirdlinest="is divided into "+here2+" short spaces ";  
         findtheposition(270,335,850,40);
             texthelpLabel[3].setText(thirdlinest);
          texthelpLabel[3].setBounds(xpos,ypos,xwidth,yheight);
    }
          
     if (gostep==2) {
          secondlinest= Integer.toString(shortspace);
          String here=Integer.toString(thespaces);
          secondlinest1="To find the length of each short space   ";
        findtheposition(270,370,850,40);
          texthelpLabel[4].setText(secondlinest1);
          texthelpLabel[4].setBounds(xpos,ypos,xwidth,yheight);
          // Step 2 shows how shortspace is obtained, e.g. ( 20 - 0 ) : 4 = 5 for case 1 with four
          // short spaces.
          thirdlinest1="we must make the division ( "+strx2+" - "+strx1+" ) : "+here+" = "+secondlinest;  
         findtheposition(270,405,850,40);
             texthelpLabel[5].setText(thirdlinest1);
          texthelpLabel[5].setBounds(xpos,ypos,xwidth,yheight);
  }
  if (gostep==3) {
          String here5=Integer.toString(lastlongmark);
          String here6=Integer.toString(remain);
       // remain is never 0, because definethenum rejects every value on a long mark, so the
       // singular sentence covers exactly remain 1.
       if (remain>1) {
            secondlinest="After  " + here5+" and up to the arrow there are "+ here6+" short spaces ";
        } else {
            secondlinest="After  " + here5+" and up to the arrow there is 1 short space ";
        }
         findtheposition(270,440,850,40);
             texthelpLabel[6].setText(secondlinest);
          texthelpLabel[6].setBounds(xpos,ypos,xwidth,yheight);
    }
  if (gostep==4) {
            secondlinest="To find the number indicated by the arrow ";
          findtheposition(270,475,850,40);
            texthelpLabel[7].setText(secondlinest);
          texthelpLabel[7].setBounds(xpos,ypos,xwidth,yheight);
    }
  if (gostep==5) {
    String here =Integer.toString(shortspace*remain);
    String here1=Integer.toString(shortspace);
    String here5=Integer.toString(lastlongmark);
    String here6=Integer.toString(remain);
          secondlinest="we must add to "+here5+" the number  "+here6+" x "+here1 +" = " +here;
         findtheposition(270,510,850,40);
             texthelpLabel[8].setText(secondlinest);
          texthelpLabel[8].setBounds(xpos,ypos,xwidth,yheight);
            gob.setEnabled(false);
    } 
  } catch (Exception e) {
       }
  }
  }

  /**
   * Help path for an arrow one short space before a long mark: steps 1 and 2 match givehelp1, and
   * steps 3 to 5 explain subtracting one short space from the next long mark.
   */
  class givehelp2 implements  Runnable {
    public givehelp2() {
     }

    @Override
    public void run() {
      try {  

        String thirdlinest="";
        String secondlinest="";
        String secondlinest1="";
        String thirdlinest1="";
        String firstlinestaf="";

        String strx1=Integer.toString(spacenum1);
        String strx2=Integer.toString(spacenum2);
        String strx2x2=Integer.toString(2*spacenum2);
        int space=spacenum2-spacenum1;
        int shortspace=0;
          if (thecase==1) {
          shortspace=20/thespaces;
          } 
          if (thecase==2) {
          shortspace=40;
          } 
          if (thecase==3) {
          shortspace=25;
          } 
        // longspaces counts the whole long spaces before the arrow. nextlongmark is the value of
        // the next long mark, and the answer is nextlongmark minus shortspace. Example with 4
        // spaces and 35: at 7, longspaces 1, nextlongmark 40, and 40 - 5 = 35. This holds only
        // when the arrow is one short space before that mark, which is when basicsofhelp shows
        // go2b.
        int at=theRezult/shortspace;
        int longspaces=at/thespaces;
        int nextlongmark=(longspaces+1)*space;
   if (gostep==0) {
            basicsofhelp();
    }
   if (gostep==1) {
           String here="The space from "+strx1+" to "+strx2+" and from "+strx2+" to "+strx2x2+" and so on ";  
            findtheposition(270,300,850,40);
          texthelpLabel[2].setText(here);
          texthelpLabel[2].setBounds(xpos,ypos,xwidth,yheight);
          String here2=Integer.toString(thespaces);
          thirdlinest="is divided into "+here2+" short spaces ";  
         findtheposition(270,335,850,40);
             texthelpLabel[3].setText(thirdlinest);
          texthelpLabel[3].setBounds(xpos,ypos,xwidth,yheight);
    }
     if (gostep==2) {
          secondlinest= Integer.toString(shortspace);
          String here=Integer.toString(thespaces);
          secondlinest1="To find the length of each short space   ";
         findtheposition(270,370,850,40);
          texthelpLabel[4].setText(secondlinest1);
          texthelpLabel[4].setBounds(xpos,ypos,xwidth,yheight);
          thirdlinest1="we must make the division ( "+strx2+" - "+strx1+" ) : "+here+" = "+secondlinest;  
         findtheposition(270,405,850,40);
             texthelpLabel[5].setText(thirdlinest1);
          texthelpLabel[5].setBounds(xpos,ypos,xwidth,yheight);
  }
  if (gostep==3) {
            // Case 2 example: 360 gives at 9, longspaces 1 and nextlongmark 400, so the line reads
            // 1 short space before 400 and step 5 leads to 400 - 40.
            firstlinestaf="The number shown by the arrow is 1 short space before "+nextlongmark;
         findtheposition(270,440,850,40);
             texthelpLabel[6].setText(firstlinestaf);
          texthelpLabel[6].setBounds(xpos,ypos,xwidth,yheight);
    }
  if (gostep==4) {
            secondlinest="To find the number shown by the arrow we must subtract";
            findtheposition(270,475,850,40);
           texthelpLabel[7].setText(secondlinest);
          texthelpLabel[7].setBounds(xpos,ypos,xwidth,yheight);
    }
  if (gostep==5) {
       String here1=Integer.toString(shortspace);
          secondlinest="from "+nextlongmark+" the number  "+here1;
         findtheposition(270,510,850,40);
             texthelpLabel[8].setText(secondlinest);
          texthelpLabel[8].setBounds(xpos,ypos,xwidth,yheight);
            go2b.setEnabled(false);
    } 
  } catch (Exception e) {
       }
  }
  }

  /**
   * Plays one spoken instruction chosen by theinstruction with every input disabled, sleeps for a
   * fixed time per clip, then re-enables the inputs and clears wait.
   */
  class giveinstructions implements  Runnable {
    public giveinstructions() {
     }

    @Override
    public void run() {
      try {  
           wait=true;
        buttonsnotenabled();
         instructions1b.setEnabled(false);
         instructions2b.setEnabled(false);
         instructions3b.setEnabled(false);
         instructions4b.setEnabled(false);
          instructions5b.setEnabled(false);
         teacher1b.setEnabled(false);
         teacher2b.setEnabled(false);
         writeb.setEnabled(false);
         Thread.sleep(100);
         if (theinstruction==1) {
             Sound.play("Files/Sounds/towritenumberwithenter.wav");
              // Inputs stay disabled for a fixed sleep per clip: 8, 3.3, 2.5, 4 and 7 seconds for
              // instructions 1 to 5, independent of the sound's real length.
              Thread.sleep(8000);
         }
         if (theinstruction==2) {
             Sound.play("Files/Sounds/todelete.wav");
              Thread.sleep(3300);
         }
         if (theinstruction==3) {  
             Sound.play("Files/Sounds/clickteacher.wav");
              Thread.sleep(2500);
         }
         if (theinstruction==4) {  
             Sound.play("Files/Sounds/towriteinstructions.wav");
              Thread.sleep(4000);
         }
          if (theinstruction==5) {  
             Sound.play("Files/Sounds/towriteat.wav");
              Thread.sleep(7000);
         }
        instructions1b.setEnabled(true);
        instructions2b.setEnabled(true);
        instructions3b.setEnabled(true);
        instructions4b.setEnabled(true);
        // instructions5b comes back only while towrite is set; clearhelp and the teacher button
        // clear towrite.
        if (towrite) {
        instructions5b.setEnabled(true);
        }
        buttonsenabled();
       teacher1b.setEnabled(true);
       teacher2b.setEnabled(true);
       writeb.setEnabled(true);
            wait=false;
      }  catch (Exception ig) {
       }
           // wait is cleared after the try block too, so an exception or interrupted sleep does
           // not leave the instruction buttons blocked.
           wait=false;
   }
  }

  /**
   * Plays a further clip with only instructions4b disabled, holding wait for its fixed 5.2-second
   * sleep.
   */
  class giveinstructions1 implements  Runnable {
    public giveinstructions1() {
     }

    @Override
    public void run() {
      try {  
           wait=true;
         instructions4b.setEnabled(false);
           Sound.play("Files/Sounds/forsameproblem.wav");
        Thread.sleep(5200);
       instructions4b.setEnabled(true);
            wait=false;
      }  catch (Exception ig) {
       }
           wait=false;
   }
  }
  

  public void drawmetritis1() {
  // draws the scale of the meter and the arrow under it

        int i;
        // Baseline 800 units long from x 300; six long marks every 160 units labelled 0, 20 up to
        // 100, with the last label moved right to x 1080.
        findtheposition(300,100,800,4);
          lineLabel[49].setBounds(xpos,ypos,xwidth,yheight);
        for (i=0; i<6; i++) {
         findtheposition(300+160*i,90,3,22);
           lineLabel[i].setBounds(xpos,ypos,xwidth,yheight);
         }
       for (i=0; i<6; i++) {
        findtheposition(285+160*i,55,50,30);
         if (i==5) {
         findtheposition(1080,55,50,30);
         }
           textbasenumLabel[i].setText(Integer.toString(20*i));
          textbasenumLabel[i].setBounds(xpos,ypos,xwidth,yheight);
       }
          // n is the length of one short space in design units and n2 its value: thespaces 2, 4
          // and 5 give n 80, 40, 32 and n2 10, 5, 4, all exact divisions.
          int n=160/thespaces;
          int n2=20/thespaces;
       // Short marks take lineLabel[7] up to lineLabel[5·thespaces+6], at most index 31, so they
       // never reach the baseline at 49; marks at long-mark positions lie under the long marks,
       // which were added earlier and so paint on top.
       for (int juli=1; juli<5*thespaces+1; juli++) {
        findtheposition(300+n*juli,94,3,14);//smallline
          lineLabel[juli+6].setBounds(xpos,ypos,xwidth,yheight);
       }
         // theRezult/n2 equals SpacesNum, so the arrow goes SpacesNum·n past the zero mark,
         // shifted 7 units left to centre its 16-unit width; e.g. 35 with thespaces 4 gives x
         // 293+7·40=573.
         findtheposition(293+theRezult/n2*n,108,16,40);
       velosLabel.setIcon(velosIcon);
         velosLabel.setBounds(xpos,ypos,xwidth,yheight);
  }

 public void drawlines() {
 // draw the lines of the metritis for many spaces

        int i;
        // Fixed scale of 25 short spaces: baseline 325 units from x 125, long marks every 65 units
        // and short marks every 13, matching writeproblem1's arrow step of 13 units per short
        // space.
        findtheposition(125,200,325,3);
        lineLabel[49].setBounds(xpos,ypos,xwidth,yheight);
       for (i=0; i<6; i++) {
        findtheposition(125+65*i,188,2,25);
           lineLabel[i].setBounds(xpos,ypos,xwidth,yheight);
       }
       // 24 short marks cover the inner positions with lineLabel[7] to lineLabel[30]; position 25
       // is the last long mark at x 450.
       for (int juli=1; juli<25; juli++) {
        findtheposition(125+13*juli,193,2,16);
          lineLabel[juli+6].setBounds(xpos,ypos,xwidth,yheight);
       }
  }

  public void imagesrun() {
  // prepares and starts a new problem
        postowrite=0;
  // Selection 1 always plays case 1; selection 2 lets the history-weighted draw pick case 1, 2 or
  // 3.
  if (thesellection==2) {
 // check which case the child prefers
      choosethecase();
  }  else {
          thecase=1;
  }
   // thespaces must be set before definethenum, which divides by it in case 1. In every case the
   // help's shortspace equals (spacenum2-spacenum1)/thespaces: 20/2, 20/4, 20/5, 200/5 and 100/4.
   if (thecase==1) {
         spacenum1=0;
          spacenum2=20;
      // thecase1 1, 2 and 3 select 2, 4 or 5 short spaces per long space of 20.
      choosethecase1();
      if (thecase1==1)
       thespaces=2;
      if (thecase1==2)
       thespaces=4;
      if (thecase1==3)
       thespaces=5;
   } if (thecase==2) {
         spacenum1=0;
          spacenum2=200;
          thespaces=5;
   } if (thecase==3) {
         spacenum1=0;
          spacenum2=100;
          thespaces=4;
   }
          definethenum();
          // Per-problem flags and the typed answer reset before setup; inputs stay disabled and
          // wait stays true until writeproblem1 finishes the layout.
          hastakenhelp=false;
          answerisgiven=false;
          theAnswer=0;
       instructions1b.setEnabled(false);
       instructions2b.setEnabled(false);
       instructions5b.setEnabled(false);
       instructions3b.setEnabled(false);
       instructions4b.setEnabled(false);
        teacher1b.setEnabled(false);
        teacher2b.setEnabled(false);
            writeb.setEnabled(false);
       button[10].setEnabled(false);
            wait=true;
          teacheracted=false;
          postowrite=0;
      // All ten write positions start empty, with counts 0 and digit columns 1 to 3 at -1, which
      // the keypad and deletedigit treat as empty.
      for (int i=0; i<10; i++) {
           alldigits[i]=0;
      }
      for (int i=0; i<10; i++) {
           thedigit[i][1]=-1;
           thedigit[i][2]=-1;
           thedigit[i][3]=-1;
        stofposition[i]="";
      }
            new Thread(new writeproblem1()).start();
   }

 /**
  * Hides the history table by moving its pieces off-screen or to zero size; only ii 1 does
  * anything.
  */
 public void clearHistoryDisplay(int ii) {
   if (ii==1) {
      for (int i=1; i<15; i++) {
                      casePanel[i].setBounds(-400,0,50,50);
                      caseLabel[i].setBounds(-400,0,50,50);
                      numsuccessPanel[i].setBounds(-400,0,50,50);
                      numsuccessLabel[i].setBounds(-400,0,50,50);
                      successPanel[i].setBounds(-400,0,50,50);
                      triesPanel[i].setBounds(-400,0,50,50);
                      circle3Label[i].setBounds(0,0,0,0);
     }
         textlineLabel[9].setBounds(-1000,0,0,0);
         explainPanel.setBounds(-1000,0,0,0);
         explainLabel.setBounds(-1000,0,0,0);
         infoPanel.setBounds(-1000,0,0,0);
         info1Label.setBounds(-1000,0,0,0);
         info2Label.setBounds(-1000,0,0,0);
   }
 }
  /**
   * Shows the start screen: hides the play and help widgets, splits the frame into a gray left
   * half with the title and case choices and a light gray right half with the history buttons.
   */
  public void screenForChoices() {


   clearHistoryDisplay(1);
       playb.setEnabled(true);
      for (int i=1; i<10; i++) {
          textlineLabel[i].setBounds(0,0,0,0);
      }
      for (int i=1; i<10; i++) {
          textproblemLabel[i].setBounds(0,0,0,0);
      }

            solutionLabel.setBounds(0,0,0,0);
              paketoLabel.setBounds(0,0,0,0);
             problemLabel.setBounds(0,0,0,0);
          baseLabel.setBounds(0,0,0,0);
        exithelpb.setBounds(0,0,0,0);
         exitinstructionsb.setBounds(0,0,0,0);
		homeb.setBounds(0,0,0,0);
		teacher1b.setBounds(0,0,0,0);
		instructions1b.setBounds(0,0,0,0);
		instructions2b.setBounds(0,0,0,0);
		instructions3b.setBounds(0,0,0,0);
            instructions5b.setBounds(0,0,0,0);
		instructions4b.setBounds(0,0,0,0);
	     playagainb.setBounds(0,0,0,0);
		     gob.setBounds(0,0,0,0);
		  go2b.setBounds(0,0,0,0);
             additionPanel.setBounds(-1000,0,0,0);
             num1OfOpLabel.setBounds(-1000,0,0,0);
             num2OfOpLabel.setBounds(-1000,0,0,0);
            textnum1OfOpLabel.setBounds(-1000,0,0,0);
            textnum2OfOpLabel.setBounds(-1000,0,0,0);
         answersPanelLabel.setBounds(-1000,0,0,0);
        for (int i=0; i<11; i++) {
             button[i].setBounds(-1000,0,0,0);
        }
           // The two halves are sized from screenW and screenH directly, not through
           // findtheposition, so they always cover the whole frame.
           backgroundPanel.setBounds(0,0,screenW/2,screenH);
           backgroundPanel.setBackground(Color.gray);
           historyPanel.setBackground(Color.lightGray);
           historyPanel.setBounds(screenW/2,0,screenW/2,screenH);
         findtheposition(800,20,150,30);
          historyb.setBounds(xpos,ypos,xwidth,yheight);
        findtheposition(970,20,250,30);
          newhistoryb.setBounds(xpos,ypos,xwidth,yheight);
        findtheposition(50,140,550,50);
          TittleLabel.setBounds(xpos,ypos,xwidth,yheight);
        findtheposition(50,145,550,30);
          lineofTittleLabel[1].setBounds(xpos,ypos,xwidth,yheight);
        findtheposition(50,175,550,30);
          lineofTittleLabel[2].setBounds(xpos,ypos,xwidth,yheight);
        findtheposition(70,300,500,40);
         choosePanel.setBounds(xpos,ypos,xwidth,yheight);
          textchooseLabel.setBounds(xpos,ypos,xwidth,yheight);
          findtheposition(70,370,500,40);
           onePanel.setBounds(xpos,ypos,xwidth,yheight);
         textoneLabel.setBounds(xpos,ypos,xwidth,yheight);
      	 findtheposition(580,375,30,30);
          acceptLabel1.setBounds(xpos,ypos,xwidth,yheight);
      	  findtheposition(70,430,500,40);
           morePanel.setBounds(xpos,ypos,xwidth,yheight);
         textmoreLabel.setBounds(xpos,ypos,xwidth,yheight);
      	 findtheposition(580,435,30,30);
          acceptLabel2.setBounds(xpos,ypos,xwidth,yheight);
             
            playb.setEnabled(true);
  }

  /**
   * Places the home and teacher buttons, the two table pictures and the wall and floor backgrounds
   * of the play screen; the wall takes the top 70% of the frame and the floor the rest.
   */
  public void prepareScreenForplay() {
                  findtheposition(10,120,60,50);
                 homeb.setBounds(xpos,ypos,xwidth,yheight);
                  findtheposition(10,180,60,50);
                 teacher1b.setBounds(xpos,ypos,xwidth,yheight);
                  findtheposition(20,500,180,180);
                 table1Label.setBounds(xpos,ypos,xwidth,yheight);
                  findtheposition(1130,500,180,180);
                 table2Label.setBounds(xpos,ypos,xwidth,yheight);
                   playb.setEnabled(true);
                   homeb.setEnabled(true);
                   wallPanelLabel.setBounds(0,0,screenW,(int)(0.7*screenH));
                   floorPanelLabel.setBounds(0,(int)(0.7*screenH),screenW,(int)(0.3*screenH));
 } 

  /**
   * Hides every part of the start screen and then starts the first problem through imagesrun, so
   * the play screen should already be prepared by prepareScreenForplay, as both play buttons do.
   */
  public void clearscreenForPlay() {

             clearHistoryDisplay(1);
            backgroundPanel.setBounds(-3000,0,0,0);
           historyPanel.setBounds(-3000,0,0,0);
             choosePanel.setBounds(-3000,0,0,0);
          textchooseLabel.setBounds(-3000,0,0,0);
             onePanel.setBounds(-3000,0,0,0);
          textoneLabel.setBounds(-3000,0,0,0);
             morePanel.setBounds(-3000,0,0,0);
          textmoreLabel.setBounds(-3000,0,0,0);
          acceptLabel1.setBounds(-3000,0,0,0);
          acceptLabel2.setBounds(-3000,0,0,0);
           TittleLabel.setBounds(-1000,0,0,0);
         for (int i=1; i<5; i++) {
          lineofTittleLabel[i].setBounds(-1000,0,0,0);
        }
          historyb.setBounds(-400,0,0,0);
          newhistoryb.setBounds(-400,0,0,0);
            imagesrun();
  }

  /**
   * Zeroes slots 1..5 in memory and writes five "0,0" lines, then closes the file.
   */
  public void initialiseHistory(int opioshow) {
 // initialise the variables
      for (int i=1; i<6; i++) {
          successes[i]=0;
          tries[i]=0;
      }
  // open to write
            HistoryData history1=new HistoryData();
            history1.openfile();
        for (int i=1; i<6; i++) {
            history1.addRecord(0,0);
        }
            history1.closefile();
  }

  public void Dealwritehistoryfile(int result, int histnum) {
  // adds one try, and one success when result is 1, to the history of the case
        history.readhistoryfile();
        tries[histnum]=tries[histnum]+1;
     if (result==1) {
        successes[histnum]=successes[histnum]+1;
     }
        history.writehistoryfile(6);
  }

  /**
   * Rebuilds the two-row history table: row 1 sums slots 1 to 3, the up-to-100 scale, and row 2
   * sums slots 4 and 5; each row shows successes / tries and a bar.
   */
  public void displayHistory() {
      // Zeroing first means slots absent from a short file show as 0 instead of old in-memory
      // counts.
      for (int i=1; i<6; i++) {
          tries[i]=0;
          successes[i]=0;
      }
        history.readhistoryfile();
      int[] triestemp=new int[4];
      int[] successestemp=new int[4];
   for (int jj=1; jj<4; jj++) {
     triestemp[jj]=0;
     successestemp[jj]=0;
   }
    for (int j=1; j<6;j++) {
       if (j<4) {
          triestemp[1]=triestemp[1]+tries[j];
          successestemp[1]=successestemp[1]+successes[j];
       } else {
          triestemp[2]=triestemp[2]+tries[j];
          successestemp[2]=successestemp[2]+successes[j];
       }
    }
         int histmax=0;
     for(int k=1; k<3;k++) {
          if (histmax<triestemp[k]) {
                      histmax=triestemp[k];
          }
      }
         findtheposition(900,60,140,30);
          explainPanel.setBounds(xpos,ypos,xwidth,yheight);
          explainLabel.setBounds(xpos,ypos,xwidth,yheight);
      int yy=(int)(55*ypixel);
      int fontsize=(int)(24*xpixel);
     // Each row is drawn 55 design units below the one before it, from y 100.
     for (int k=1; k<3; k++) {
         findtheposition(690,100,200,40);
          casePanel[k].setBounds(xpos,ypos+(k-1)*yy,xwidth,yheight);
         findtheposition(690,100,200,40);
          caseLabel[k].setBounds(xpos,ypos+(k-1)*yy,xwidth,yheight);
         findtheposition(900,100,140,40);
          numsuccessPanel[k].setBounds(xpos,ypos+(k-1)*yy,xwidth,yheight);
          String succst=Integer.toString(successestemp[k]);
          String triesst=Integer.toString(triestemp[k]);
          numsuccessLabel[k].setFont(new Font("Serif", Font.BOLD, fontsize));
          String here=succst+" / "+triesst+" ";
          numsuccessLabel[k].setText(here);
          numsuccessLabel[k].setBounds(xpos,ypos+(k-1)*yy,xwidth,yheight);
         findtheposition(1050,100,260,40);
          triesPanel[k].setBounds(xpos,ypos+(k-1)*yy,xwidth,yheight);
          successPanel[k].setBounds(-1000,0,0,0);
          triesPanel[k].setBackground(Color.yellow);
        // The tries bar is yellow when every try succeeded and red otherwise; the green success
        // bar, added earlier in the constructor and so painted on top, covers the share that
        // succeeded.
        if (triestemp[k]>0) {
           float succ=successestemp[k];
           float tr=triestemp[k];
          if (tr>succ) {
             triesPanel[k].setBackground(Color.red);
          }
           // the green bar shows the part of the tries that succeeded
           xwidth=(int)(succ/tr*xwidth);
          // Example: 3 successes in 4 tries at xpixel 1 gives a green width of 260·3/4=195,
          // leaving a red strip of 65; with no tries the green bar stays off-screen.
          successPanel[k].setBounds(xpos,ypos+(k-1)*yy,xwidth,yheight);
        }
     }
  }

  public void readhistory() {
        history.readhistoryfile();
  }

  /**
   * Plain pair of tries and successes with accessors; the no-argument constructor starts both at
   * 0.
   */
  class HistoryRecord
  {
         // hold data for history records
        private int tries;
        private int successes;
        public HistoryRecord() {
         this(0,0);
         }
        public HistoryRecord(int thetries,int thesuccesses) {
              setTries(thetries);
              setSuccesses(thesuccesses);
        }
        public void setTries(int ii) { tries=ii; }
        public int getTries() { return tries; }
        public void setSuccesses(int ii) { successes=ii; }
        public int getSuccesses() { return successes; }
  } 

 class HistoryData {
        // opens, reads, writes and closes the file

        private Formatter output;

        /**
         * Opens the history file for writing and returns 0, or returns 1 with output left null on
         * any failure, in which case addRecord writes nothing.
         */
        public int openfile() {
            try {
                File myfile = DataPaths.getDataFile("Files/"+filenameSt);
                 output = new Formatter(myfile );
                return 0;
            }
            catch (Exception e) {
                output=null;
                return 1;
            }
            
          }

          /**
           * Closes the writer and nulls it, so a second call does nothing.
           */
          public void closefile() {
            if (output!=null) {
               output.close();
               output=null;
            }
         }

        /**
         * input belongs to the frame. Whichever HistoryData opens for reading sets the Scanner
         * that readRecords and closefileRead of any instance then use.
         */
        public int openfileRead() {
             try {
                File myfile = DataPaths.getDataFile("Files/"+filenameSt);
                // Only FileNotFoundException is caught, which covers a missing file; the file is
                // read as UTF-8.
                input = new Scanner(myfile,"UTF-8");
                return 0;
            }
            catch (FileNotFoundException io) {
                input=null;
                return 1;
            }
         }

        public void closefileRead() {
            if (input!=null) {
             input.close();
           input=null;
           }
        }

        /**
         * On a missing file, initialiseHistory(1) zeroes the counters and creates the file with
         * five 0,0 lines, so the next read finds it.
         */
        public void readhistoryfile() 
        {
        	 if (openfileRead()==0) {
        		readRecords();
        		closefileRead();
        	} else {
               initialiseHistory(1);
           }
      } 

        /**
         * Writes slots 1 to number-1 through a new instance, one tries,successes line each; number
         * 6 writes the five slots the exercise uses.
         */
        public void writehistoryfile(int number) 
        {
              HistoryData history3=new HistoryData();
              history3.openfile();
           for (int i=1; i<number; i++) {
              history3.addRecord(tries[i],successes[i]);
          }
              history3.closefile();
    } 

        public void readRecords() {
        String line;
        int ir=0,ok=0;
                     if (input==null) {
            initialiseHistory(1);
         } else {
         while (input.hasNextLine()) {   
          line = input.nextLine();
            if(line.length()==0)
		    continue;
          // ir counts a non-blank line before the comma check, so a line without a comma still
          // uses up a slot number; with 19-element arrays at most 18 record lines fit.
          ir++;
           int comma=line.indexOf(',');
          if(comma<0)
          	continue;
           
          tries[ir]=Integer.parseInt(line.substring(0, comma).trim());
          successes[ir]= Integer.parseInt(line.substring(comma + 1).trim());
           
        }
		   //assures that empty files will initialise historyarrays.
        if(ir==0)
		    initialiseHistory(1);
      }
    }

     /**
      * Appends one line in the tries,successes form readRecords parses, ending with the platform
      * line separator; an error shows a dialog instead of stopping the write loop.
      */
     public void addRecord(int thetries,int thesuccesses) {
     try {
            if (output==null)
               return;
            output.format("%d,%d%n",thetries,thesuccesses);
              } catch (Exception e) {
               JOptionPane.showMessageDialog(null, "ERROR in addRecord:\n" +e.toString());
           }
    } 
   } 

  /**
   * Resets write positions 1 to 9, leaving position 0 to imagesrun, and hides the base number
   * labels and both arcs.
   */
  public void initialisevariables() {
  int i;

        for (i=1; i<10; i++) {
           alldigits[i]=0;
        }
        for (i=1; i<10; i++) {
           thedigit[i][1]=-1;
           thedigit[i][2]=-1;
              stofposition[i]="";
        }
       for (i=0; i<20; i++) {
                textbasenumLabel[i].setText("");
       }
       for (i=0; i<20; i++) {
              basenumLabel[i].setBounds(-1000,0,0,0);
              textbasenumLabel[i].setBounds(-1000,0,0,0);
       }
         arc1Label.setBounds(-1000,0,0,0);
         arc2Label.setBounds(-1000,0,0,0);
       for(i=0; i<20; i++) {
              basenumLabel[i].setBounds(-1000,0,0,0);
              textbasenumLabel[i].setBounds(-1000,0,0,0);
        }
  }

  /**
   * Hides every piece of the play screen, resets positions 1 to 9 through initialisevariables and
   * re-enables play, play again, the spoken instruction and home for the next round.
   */
  public void clearScreenOfplay1() {

                         velosLabel.setBounds(0,0,0,0);
                        paketoLabel.setBounds(0,0,0,0);
        for (int i=1; i<6; i++) {
          textproblemLabel[i].setBounds(0,0,0,0);
        }
        for (int i=0; i<6; i++) {
         textbasenumLabel[i].setBounds(0,0,0,0);
        }
       for (int i=0; i<50; i++) {
                   lineLabel[i].setBounds(-1000,0,0,0);
       }
              additionPanel.setBounds(-1000,0,0,0);
              num1OfOpLabel.setBounds(-1000,0,0,0);
              num2OfOpLabel.setBounds(-1000,0,0,0);
             textnum1OfOpLabel.setBounds(-1000,0,0,0);
             textnum2OfOpLabel.setBounds(-1000,0,0,0);
                     operationLabel.setBounds(-1000,0,0,0);
               metritisLabel.setBounds(-1000,0,0,0);
              problemLabel.setBounds(-1000,0,0,0);
                arrowLabel.setBounds(-1000,0,0,0);
                arrowLabel2.setBounds(-1000,0,0,0);
                   equalLabel.setBounds(-1000,0,0,0);
            answerOfOpLabel.setBounds(-1000,0,0,0);
             textanswerOfOpLabel.setBounds(-1000,0,0,0);
         initialisevariables();
             playb.setEnabled(true);
             playagainb.setEnabled(true);
            instructions4b.setEnabled(true);
              homeb.setEnabled(true);
        givenanswerLabel.setBounds(-1000,0,0,0);
        textgivenanswerLabel.setBounds(-1000,0,0,0);
  }

  /**
   * Handles clicks on the answer box and on two pairs of radio-style circles; only mouseClicked
   * acts, the other handlers are empty.
   */
  class theMouseListener extends MouseInputAdapter {
          public theMouseListener() {
         }

          @Override
          public void mouseClicked(MouseEvent e) {
            // Clicking the answer box makes position 0 current, enables every key with enter,
            // removes the last digit and turns the box green again, so a red wrong answer can be
            // corrected digit by digit.
            if (e.getSource()==answerOfOpLabel) {
               buttonsenabled();
               button[10].setEnabled(true);
                    postowrite=0;
                      deletedigit();
                answerOfOpLabel.setIcon(numberGIconL);
               }
           // acceptLabel1 and acceptLabel2 act as a two-option choice for thesellection; clicking
           // the option already chosen changes nothing.
           if (e.getSource()==acceptLabel1) {
               if (thesellection==2) {
                       acceptLabel1.setIcon(circledotIcon);
                         acceptLabel2.setIcon(circleWIcon);
                            thesellection=1;
               }
           }
           if (e.getSource()==acceptLabel2) {
               if (thesellection==1) {
                       acceptLabel1.setIcon(circleWIcon);
                         acceptLabel2.setIcon(circledotIcon);
                            thesellection=2;
               }
           }
           // circle1Label and circle2Label switch withsound on and off in the same way, moving the
           // dot to the clicked circle.
           if (e.getSource()==circle1Label) {
                       circle1Label.setIcon(circledotIcon);
                             circle2Label.setIcon(circleWIcon);
                                   withsound=true;
           }
           if (e.getSource()==circle2Label) {
                       circle1Label.setIcon(circleWIcon);
                              circle2Label.setIcon(circledotIcon);
                                  withsound=false;
           }
      }

          @Override
          public void mousePressed(MouseEvent e) {
        }

          @Override
          public void mouseReleased(MouseEvent e) {
        }

          @Override
          public void mouseEntered(MouseEvent e) {
        }

          @Override
          public void mouseExited(MouseEvent e) {
        }
   }

  /**
   * Label that draws arrowIcon rotated by angle degrees about the icon's centre; writeproblem1
   * gives it the same 106×106 design size the icon was scaled to, so that centre is also the
   * label's centre.
   */
  public class TurningArrow extends JLabel
   { 
  @Override
   public void paintComponent(Graphics g)
    {
         super.paintComponent(g);
          Graphics2D g2 = (Graphics2D) g; 
          // In Java 2D the y axis points down, so a positive angle turns clockwise; angle 63 turns
          // the arrow 63 degrees clockwise from how the image is drawn, and 9 degrees stand for
          // one short space of 25.
          g2.rotate(Math.toRadians(angle), arrowIcon.getIconWidth()/2, arrowIcon.getIconHeight()/2);
          arrowIcon.paintIcon(this,g2,0,0); 
    }
   }

}
