import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The game's canvas and loop. One frame every PERIOD ms: the menu while screen is MENU, else the
 * level. The menu's start sets screen to 101, which starts a new game on the next frame.
 */
public class GameCanvas extends javax.microedition.lcdui.game.GameCanvas implements Runnable, CommandListener {
    public static final int MENU = 0;
    public static final int PLAY = 1;
    private static final int PERIOD = 80;

    public static Image[] images = new Image[22];
    public static Image titleImage;
    public static Image arrowImage;
    public static int screenWidth;
    public static int screenHeight;
    public static SoundPlayer soundPlayer;
    public static byte[][][] levelData;
    public static int currentLevel;
    public static int finalScore;
    public static int stateTimer;
    public static int lastKey;
    public static int screen = MENU;
    public static int lastScreen;
    public static int selectedLevel;
    public static int selectedStage;
    public static boolean onMenu;
    public static boolean soundOn = true;
    private static Random random = new Random();

    /**
     * True while the game runs; the menu's confirmed exit clears it and the loop ends.
     */
    public boolean exitDialog = true;
    public MainMenu menu;
    public GameLevel level;
    private TextBox nameBox;
    private Thread thread;

    public GameCanvas(boolean suppressKeyEvents) {
        super(suppressKeyEvents);
        screenWidth = getWidth();
        screenHeight = getHeight();
        try {
            for (int i = 0; i < images.length; i++)
                images[i] = Image.createImage("/" + i + ".png");
            titleImage = Image.createImage("/title.png");
            arrowImage = Image.createImage("/arrow.png");
            levelData = loadLevels("/levels.txt");
        } catch (Exception e) {
            e.printStackTrace();
        }
        level = new GameLevel(this);
        menu = new MainMenu(this, 7, 255, 234, 0, screenHeight * 2 / 3, true);
    }

    /**
     * One level after another, a row a line and a cell a character (0-9, a-e for 10-14), with a
     * blank line between levels.
     */
    private static byte[][][] loadLevels(String path) throws Exception {
        InputStream in = GameCanvas.class.getResourceAsStream(path);
        Vector levels = new Vector();
        Vector rows = new Vector();
        StringBuffer row = new StringBuffer();
        int c;
        do {
            c = in.read();
            if (c == '\n' || c < 0) {
                boolean blank = row.length() == 0;
                if (!blank) {
                    byte[] cells = new byte[row.length()];
                    for (int i = 0; i < cells.length; i++)
                        cells[i] = (byte) Character.digit(row.charAt(i), 16);
                    rows.addElement(cells);
                    row.setLength(0);
                }
                if ((blank || c < 0) && rows.size() > 0) {
                    byte[][] grid = new byte[rows.size()][];
                    rows.copyInto(grid);
                    levels.addElement(grid);
                    rows.removeAllElements();
                }
            } else if (c != '\r') {
                row.append((char) c);
            }
        } while (c >= 0);
        in.close();
        byte[][][] data = new byte[levels.size()][][];
        levels.copyInto(data);
        return data;
    }

    public static int random(int n) {
        return random.nextInt(n);
    }

    /**
     * Entry calls this on every startApp; the loop and the sounds start once.
     */
    public void start() {
        if (thread == null) {
            soundPlayer = new SoundPlayer(Entry.instance);
            thread = new Thread(this);
            thread.start();
        }
    }

    public void run() {
        Graphics g = getGraphics();
        while (exitDialog) {
            long next = System.currentTimeMillis() + PERIOD;
            step(g);
            flushGraphics();
            long wait = next - System.currentTimeMillis();
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                }
            }
        }
        soundPlayer.stopAll();
        Entry.instance.destroyApp(true);
    }

    /**
     * Draws one frame. Play moves the sprites, runs the attack effect, draws the level, then acts
     * on the stateTimer that GameLevel set: 120 loads the next level, 130 and 160 end the game.
     */
    public synchronized void step(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);
        if (screen == 101) {
            currentLevel = selectedLevel;
            finalScore = 0;
            level.resetLevel();
            screen = PLAY;
        }
        if (screen != PLAY) {
            menu.paint(g);
            return;
        }
        level.player.move();
        for (int i = 0; i < level.enemies.size(); i++)
            ((Sprite) level.enemies.elementAt(i)).move();
        for (int i = 0; i < level.pickups.size(); i++)
            ((Sprite) level.pickups.elementAt(i)).move();
        // An attack lasts effect frames 1 to 4 (2 to 4 draw), then ends until the next one.
        if (level.attackHeld && ++level.effectFrame > 4) {
            level.attackHeld = false;
            level.effectFrame = 0;
        }
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        level.render(g);
        // onFallen sets 160 after the tenth level, which ends the game in this same frame.
        if (stateTimer == 120) {
            stateTimer = 0;
            currentLevel++;
            level.onFallen();
        }
        if (stateTimer == 130 || stateTimer == 160) {
            stateTimer = 0;
            screen = MENU;
            onMenu = false;
            // A score that beats the tenth asks the player's name before it is kept.
            if (finalScore > ScoreStore.getScore(9)) {
                nameBox = new TextBox("输入姓名", "", 8, TextField.ANY);
                nameBox.addCommand(new Command("确定", Command.OK, 1));
                nameBox.setCommandListener(this);
                Entry.instance.display.setCurrent(nameBox);
            }
        }
    }

    public void commandAction(Command c, Displayable d) {
        ScoreStore.insert(nameBox.getString(), finalScore);
        Entry.instance.display.setCurrent(this);
    }

    /**
     * In play a soft key pauses into the menu with continue selected; other keys go to the level.
     * In the menu every key moves the cursor, and only the soft keys and fire act.
     */
    protected synchronized void keyPressed(int keyCode) {
        lastKey = getGameAction(keyCode);
        if (screen == PLAY) {
            if (keyCode == -6 || keyCode == -7) {
                lastScreen = screen;
                screen = MENU;
                onMenu = true;
                menu.selected = 1;
            } else {
                level.onKeyPressed(lastKey);
            }
        } else {
            menu.moveCursor(lastKey);
            if (keyCode == -6 || keyCode == -7 || lastKey == FIRE)
                menu.handleAction(keyCode);
        }
    }

    protected synchronized void keyReleased(int keyCode) {
        lastKey = getGameAction(keyCode);
        if (screen == PLAY)
            level.onKeyReleased(lastKey);
    }
}
