/*
 * Runs one room of a tile-based platform game drawn with MIDP graphics. resetLevel creates the
 * player and calls loadLevel, which turns a byte grid of 8-px cells into platform, spike and wall
 * rows, ladders, sparks, patrol enemies, pickups and a start point, each built with a reference to
 * this level. Each frame, render draws everything with the static camera offset and then, unless
 * the game is over, runs collision, the death sequence and the move, climb or attack method chosen
 * by state. The key handlers only set state and flags, so movement happens on the next render.
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class GameLevel {
	
	
	/**
	 * Set to the most recent horizontal or spike row built by loadLevel.
	 */
	public BrickRow lastPlatform;
	/**
	 * Set to the most recent ladder built by loadLevel. checkLedge reads its runtime class name,
	 * so at least one ladder must have been built before the first frame runs.
	 */
	public TileColumn ledge;
	public PlayerSprite player;
	/**
	 * Used only as a sample instance whose runtime class name picks out pickups in collectPickups.
	 */
	public Enemy pickupMarker = new Enemy();
	/**
	 * The enemy the render loop is working on at the moment.
	 */
	public PatrolSprite enemy;
	/**
	 * Counts airborne frames while runSpeed is above 2. updateWalk uses it to slow horizontal
	 * speed during a jump.
	 */
	public int swayTimer;
	public int exitTimer;
	public int score;
	public int lives;
	public int levelIndex;	//current room number
	/**
	 * Holds the y where the current jump started. Climbing and the death reset clear it to 0.
	 */
	public int jumpY;
	/**
	 * platformX, platformY and platformH hold the ladder that checkLedge last matched. The climb
	 * methods and the down-key test read them.
	 */
	public int platformX;
	public int platformY;
	public int platformH;
	/**
	 * Full health is 66, and one unstunned enemy contact subtracts 66. drawHud turns a value of 0
	 * or less into the dying sequence and refills it.
	 */
	public int health;
	/**
	 * Walk-cycle step from 0 to 4, advanced by moveLeft and moveRight.
	 */
	public int animPhase = 0;
	/**
	 * Climb animation frame. The climb methods add 3 per step and wrap 11 back to 5, so it
	 * alternates between 5 and 8.
	 */
	public int spriteFrame = 5;
	public int freeze;
	/**
	 * Action chosen by input: 0 idle, 2 climb up, 3 attack, 4 left, 6 right, 8 climb down. render
	 * dispatches on it each frame.
	 */
	public int state;
	/**
	 * Frame counter for the death sequence in renderDeath. It acts on values 1 and 9.
	 */
	public int deathFrame;
	/**
	 * Horizontal speed from 0 to 5. It grows on ground steps and is reused as a jump's horizontal
	 * velocity.
	 */
	public int runSpeed;
	/**
	 * Time in milliseconds when a move key was released. render zeroes runSpeed 400 ms later if
	 * the player is not airborne.
	 */
	public long actionStartTime;
	public int scrollStep = 1;
	/**
	 * 0 until climbDown has made its first 16-px drop from the ground. Landing in checkObstacles
	 * sets it back to 0.
	 */
	public int climbStage;
	/**
	 * startX and startY hold the spawn point taken from cell 13. Respawn, death and the exit all
	 * return the player here.
	 */
	public int startX;
	public int startY;
	/**
	 * The player's x just before pullSwitch snapped it next to a switch.
	 */
	public int savedX;
	public static boolean facingLeft;
	public boolean gameOver;
	public boolean onGround;
	public boolean canGrab;
	public boolean hanging;
	/**
	 * Despite its name, this is true while the player climbs a ladder. It blocks jumping and
	 * clears when the climb ends.
	 */
	public boolean attacking;
	/**
	 * Set once a switch is pulled. It stops left, right and attack states until resetLevel or
	 * onFallen clears it.
	 */
	public boolean blocked;
	public boolean exitReached;
	public boolean jumping;
	public boolean airborne;
	public boolean dying;
	public boolean timerRunning;
	public boolean ducking;
	/**
	 * During the 40-frame blink after a respawn, touchesPlayer reports no contact.
	 */
	public boolean respawning;
	public int respawnTimer;
	public boolean hurtFlag;
	/**
	 * Set by contact with a spike row. While set, checkObstacles reports support, so gravity stops
	 * until renderDeath clears it.
	 */
	public boolean hitByEnemy;
	public boolean scoreShown;
	/**
	 * Counts the score popup down from 3 to 0, one step per frame.
	 */
	public int popupFrame;
	public int popupX;
	public int popupY;
	/**
	 * These lists are walked for collision and drawing. This class only reads and clears them.
	 */
	public Vector pickups;
	public Vector obstacles;
	public Vector ledges;
	public Vector bonuses;
	public Vector enemies;
	/**
	 * Left x of the 18-px-wide attack box, placed beside the player each frame the attack is held.
	 */
	public int fireX;
	/**
	 * Picks the attack-effect cell. Only values 2 to 4 are drawn.
	 */
	public int effectFrame;
	/**
	 * Player frame saved when attack is pressed and restored when it is released.
	 */
	public int savedFrame;
	public boolean attackHeld;
	/**
	 * levelWidth and levelHeight are the level size in pixels. cameraX and cameraY give the
	 * top-left of the view, subtracted from world coordinates when drawing.
	 */
	public static int levelWidth;
	public static int levelHeight;
	public static int cameraX;
	public static int cameraY;
	public int[][] backgroundPattern;
	/**
	 * Counts top-of-ladder steps so climbUp finishes over two calls.
	 */
	public int spinCount;

	public GameLevel(GameCanvas midlet) {
	super();
	this.scrollStep = 1;
	// Indices 1 to 4 select images 4 to 7 (3 + value). Rows alternate between 1,3 and 2,4, giving
	// an 8×8 checker of 16-px tiles.
	this.backgroundPattern = new int[][]{
         {1, 3, 1, 3, 1, 3, 1, 3},
         {2, 4, 2, 4, 2, 4, 2, 4},
         {1, 3, 1, 3, 1, 3, 1, 3},
         {2, 4, 2, 4, 2, 4, 2, 4},
         {1, 3, 1, 3, 1, 3, 1, 3},
         {2, 4, 2, 4, 2, 4, 2, 4},
         {1, 3, 1, 3, 1, 3, 1, 3},
         {2, 4, 2, 4, 2, 4, 2, 4}}; 
	}

	/**
	 * loadLevel's start cell reads player.tileHeight, so this must run before loadLevel. The
	 * player is created at the previous startX and startY, and resetPlayer later moves it to the
	 * new start.
	 */
	public void createPlayer()

	{ 
		// The bounds passed here (0 and levelWidth) are later narrowed by walls in checkObstacles.
		player = new PlayerSprite(GameCanvas.images[0], startX, startY, 0, 0, GameLevel.levelWidth, this, 20, 26);
	}
	//Reset level stuff	
	public void resetLevel()
	{
	// Clears every per-room flag, the lists and the score, and gives 4 lives and 66 health. The
	// pickup counters are zeroed before the grid is read.
	this.freeze = 1;
	this.state = 0;
	this.exitTimer = 0;
	this.runSpeed = 0;
	this.scrollStep = 1;
	this.climbStage = 0;
	this.pickups = new Vector();
	this.obstacles = new Vector();
	this.ledges = new Vector();
	this.bonuses = new Vector();
	this.enemies = new Vector();
	GameLevel.facingLeft = false;
	this.gameOver = false;
	this.jumping = false;
	this.onGround = false;
	this.blocked = false;
	this.canGrab = false;
	this.hanging = false;
	this.attacking = false;
	this.exitReached = false;
	this.dying = false;
	this.hitByEnemy = false;
	this.airborne = false;
	this.timerRunning = false;
	this.ducking = false;
	this.scoreShown = false;
	this.hurtFlag = false;
	this.levelIndex = GameCanvas.currentLevel;
	this.score = 0;
	this.lives = 4;
	this.health = 66; 
	this.deathFrame = 0;
	Enemy.kindOneCount = 0;
	Enemy.kindTwoCount = 0;
	// Only indexes below 10 build a room. The size comes from the first row's length, so a
	// 40-column, 16-row grid gives 320 × 128 px. resetPlayer runs either way, so a player must
	// already exist.
	if(this.levelIndex < 10)
		{	GameLevel.levelWidth = GameCanvas.levelData[this.levelIndex][0].length * 8;
			GameLevel.levelHeight = GameCanvas.levelData[this.levelIndex].length * 8; 
			this.createPlayer();
	    	this.loadLevel(GameCanvas.levelData[this.levelIndex]);
	    }
  	this.resetPlayer();
	}	
	/**
	 * Scans row by row in 8-px cells. Codes 1, 10, 3 and 14 share runLength, x and y, so one
	 * horizontal run can mix them. Code 2 builds spike runs, 11, 12 and 14 build walls, 4 to 9
	 * build sparks, enemies and pickups, and 13 sets the start.
	 */
	public void loadLevel(byte[][] cells)
    {	
		int runLength = 0;
		int x = 0;
		int y = 0;
		int trapdoorCount = 0;
		int spikeCount = 0;
		int spikeX = 0;
	    int spikeY = 0;
	    int patrolWidth = 0;
	    
	    // Spark's static counters are reset before any spark is built, so liveCount only counts
	    // this room's sparks.
	    Spark.frame = 0;
	    Spark.liveCount = 0;
	    Spark.allDone = false;
	    
        for (int row = 0; row < cells.length; ++row) {
	    	for (int col = 0; col < cells[0].length; ++col) {
	    		switch (cells[row][col]) {
	    			case 1:
	    			case 10: {
	    				++runLength;
	    				// A run starts when the left cell is not 1, 3, 10 or 14 and ends when the
	    				// right cell is not. For example, 1s in columns 1 to 3 of row 2 build one
	    				// row at x 8, y 16 with length 3.
	    				if (col == 0 || (col != 0 && cells[row][col - 1] != 1 && cells[row][col - 1] != 3 && cells[row][col - 1] != 10 && cells[row][col - 1] != 14)) {
	    					runLength = 1;
	    					x = col * 8;
	    					y = row * 8;
	    				}
	    				if (col == cells[row].length - 1 || (col != cells[row].length - 1 && cells[row][col + 1] != 1 && cells[row][col + 1] != 3 && cells[row][col + 1] != 10 && cells[row][col + 1] != 14)) {
	    					lastPlatform = new BrickRow(GameCanvas.images[18],x, y, runLength, this, (byte)1);
	    					runLength = 0;
	    					x = 0;
	    					y = 0;
	    				}
	    				if (cells[row][col] == 10) {
	    					// trapdoorCount counts 10 cells over the whole scan and is never reset
	    					// per row. The first 10 gets a Spark with 1, the second gets 2, and
	    					// all later ones get 1.
	    					if (++trapdoorCount == 1) {
	    						new Spark(col * 8, row * 8, 1, this);
	    						continue;
	    					}
	    					if (trapdoorCount == 2) {
	    						new Spark(col * 8, row * 8, 2, this);
	    						continue;
	    					}
	    					new Spark(col * 8, row * 8, 1, this);
	    				}
	    				continue;
	    			}
	    			
	    			case 2: {
	    				++spikeCount;
	    				if (col == 0 || (col != 0 && cells[row][col - 1] != 2)) {
	    					spikeX = col * 8;
	    					spikeY = row * 8;
	    					spikeCount = 1;
	    				}
	    				if (col != cells[row].length - 1 && (col == cells[row].length - 1 || cells[row][col + 1] == 2)) {
	    					continue;
	    				}
	    				lastPlatform = new BrickRow(GameCanvas.images[8], spikeX, spikeY, spikeCount, this, (byte)2);
	    				spikeCount = 0;
	    				spikeX = 0;
	    				spikeY = 0;
	    				continue;
	    			}
	    			case 3: {
	    				// A 3 starts a run only when a 1 lies to its right. A 3 in the last column
	    				// needs a 1 or 14 to its left, or the cell to its right is read past the
	    				// row.
	    				if (col == 0 && cells[row][col + 1] == 1) {
	    					runLength = 1;
	    					x = col * 8;
	    					y = row * 8;
	    				}
	    				else if (col != 0 && (cells[row][col - 1] != 1 && cells[row][col - 1] != 14) && cells[row][col + 1] == 1) {
	    					runLength = 1;
	    					x = col * 8;
	    					y = row * 8;
	    				}
	    				else if (col != 0 && col != cells[row].length - 1 && (cells[row][col - 1] == 1 || cells[row][col - 1] == 14)) {
	    					++runLength;
	    				}
	    				// Only the top cell of a vertical stack of 3s builds a ladder. The count
	    				// stops one short of the last row. For example, 3s on rows 4 to 6 build a
	    				// ladder at y 32 with count 3.
	    				if (row == 0 || cells[row - 1][col] == 3) {
	    					continue;
	    				}
	    				int ladderLength = 1;
	    				while (row + ladderLength != cells.length - 1 && cells[row + ladderLength][col] == 3) {
	    					++ladderLength;
	    				}
	    				this.ledge = new TileColumn(col * 8, row * 8, ladderLength, this);
	    				continue;
	    			}
	    			case 4: {
	    				// A spark in the last column is shifted 2 px left.
	    				if (col == cells[row].length - 1) {
	    					new Spark(col * 8 - 2, row * 8, this);
	    					continue;
	    				}
	    				new Spark(col * 8, row * 8, this);
	    				continue;
	    			}
	    			case 6:
	    			case 5: {
	    				// The enemy's patrol range comes from the solid cells (1, 2, 3, 10) in the
	    				// row below, walking left and right from its own column.
	    				int left;
	    				if (col == 0) {
	    					left = 0;
	    				}
	    				else {
	    					// Walks left while the cell below-left is 1, 2, 3 or 10, adding 8 px
	    					// per tile. left ends as the left edge in pixels. This reads the row
	    					// below, so a 5 or 6 must not sit on the last row.
	    					for (left = col; left != 0 && (cells[row + 1][left - 1] == 1 || cells[row + 1][left - 1] == 2 || cells[row + 1][left - 1] == 3 || cells[row + 1][left - 1] == 10); --left) {
	    						patrolWidth += 8;
	    					}
	    					left *= 8;
	    				}
	    				int right;
	    				// Adds 8 px for each solid cell to the right. The patrolWidth + 8 passed
	    				// below adds the enemy's own cell.
	    				for (right = col; right != cells[row].length - 1 && (cells[row + 1][right + 1] == 1 || cells[row + 1][right + 1] == 2 || cells[row + 1][right + 1] == 3 || cells[row + 1][right + 1] == 10); ++right) {
	    					patrolWidth += 8;
	    				}
	    				if (cells[row][col] == 5) {
	    					// y is row * 8 - 16, so a 24-px-tall sprite ends at the bottom of its
	    					// own cell. Range example: enemy at column 5 with solid tiles below
	    					// columns 3 to 8 gives left = 24 and width 16 + 24 + 8 = 48.
	    					new PatrolSprite(GameCanvas.images[10], col * 8, row * 8 - 16, 1, left, patrolWidth + 8,this, 1, 16, 24);
	    				}
	    				else {
	    					new PatrolSprite(GameCanvas.images[12], col * 8, row * 8 - 16, 2, left,patrolWidth + 8,this, 3, 22, 24);
	    				}
	    				// Reset so the next enemy measures its own range.
	    				patrolWidth = 0;
	    				continue;
	    			}
	    			case 7: {
	    				// The three pickup codes differ only in image. All use the same 12×12 size
	    				// and the same arguments otherwise.
	    				new Enemy(GameCanvas.images[15], col * 8, row * 8,0, 0, GameCanvas.screenWidth, this, 1, 12, 12);
	    				continue;
	    			}
	    			case 8: {
	    				new Enemy(GameCanvas.images[13], col * 8, row * 8, 0, 0, GameCanvas.screenWidth, this, 1, 12, 12);
	    				continue;
	    			}
	    			case 9: {
	    				new Enemy(GameCanvas.images[14], col * 8, row * 8,0, 0, GameCanvas.screenWidth, this, 1, 12, 12);
	    				continue;
	    			}
	    			case 11:
	    			case 12:
	    			case 14: {
	    				// Only the top of a vertical stack of 11, 12 or 14 builds a wall, and its
	    				// height counts the 11 and 12 cells below. For example, 11s on rows 3 to 5
	    				// build a wall at y 24 with height 3. A stack starting on row 0 builds no
	    				// wall.
	    				if (row != 0 && cells[row - 1][col] != 11 && cells[row - 1][col] != 12 && cells[row - 1][col] != 14) {
	    					int wallHeight = 1;
	    					while (row + wallHeight != cells.length && (cells[row + wallHeight][col] == 11 || cells[row + wallHeight][col] == 12)) {
	    						++wallHeight;
	    					}
	    					new BrickRow(GameCanvas.images[18],col * 8, row * 8, wallHeight, this, (byte)3);
	    				}
	    				if (cells[row][col] == 14) {
	    					// A 14 also joins horizontal runs exactly as a 1 does.
	    					++runLength;
	    					if (col == 0 || cells[row][col - 1] != 1 && cells[row][col - 1] != 3 && cells[row][col - 1] != 10 && cells[row][col - 1] != 14) {
	    						runLength = 1;
	    						x = col * 8;
	    						y = row * 8;
	    					}
	    					if (col == cells[row].length - 1 || (cells[row][col + 1] != 1 && cells[row][col + 1] != 3 && cells[row][col + 1] != 10 && cells[row][col + 1] != 14)) {
	    						lastPlatform = new BrickRow(GameCanvas.images[18],x, y, runLength, this,(byte) 1);
	    						runLength = 0;
	    						x = 0;
	    						y = 0;
	    					}
	    					continue;
	    				}
	    				// Only the top 12 of a stack spawns sparks. Reading the row above means a 12
	    				// must not sit on row 0.
	    				if (cells[row][col] != 12 || cells[row - 1][col] == 12) {
	    					continue;
	    				}
	    				// Walks down the 12 stack. The second cell gets kind 3 in the right half
	    				// of the room and kind 4 otherwise, and all other cells get kind 1. With
	    				// 40 columns, a stack in column 25 gets kind 3 because 25 > 20.
	    				int stackRow = row;
	    				while (stackRow != cells.length && cells[stackRow][col] == 12) {
	    					if (stackRow == row + 1) {
	    						if (col > cells[row].length / 2) {
	    							new Spark(col * 8 ,stackRow * 8, 3, this);
	    						}
	    						else {
	    							new Spark(col * 8,stackRow * 8, 4, this);
	    						}
	    					}
	    					else {
	    						new Spark(col * 8, stackRow * 8, 1, this);
	    					}
	    					++stackRow;
	    				}
	    				continue;
	    			}
	    			case 13: {
	    				this.startX = col * 8;
	    				// Puts the player's feet at the bottom of the start cell. If tileHeight is
	    				// 26, row 10 gives y = 80 − 26 + 8 = 62, with the feet at 88.
	    				this.startY = row * 8 - this.player.tileHeight + 8;
	    				continue;
	    			}
	    		}
	    	}
	    }
    }
	/**
	 * Rebuilds the current room's objects without creating a player or resetting counters.
	 * onFallen clears the lists before calling it.
	 */
	public void reloadLevel()
	{
	 if(this.levelIndex < 10)
	    {
		 this.loadLevel(GameCanvas.levelData[levelIndex]);
    	}
		  
	}

 	
    /**
     * Covers 128×128 px with the 8×8 pattern of 16-px tiles.
     */
    public void drawBackground(final Graphics g)
    {
    	for (int row = 0; row < 8; ++row) {
    		for (int col = 0; col < 8; ++col) {
    			// Drawn without camera offset, so the background stays fixed.
    			g.drawImage(GameCanvas.images[3 + this.backgroundPattern[row][col]], col * 16, row * 16, Graphics.LEFT | Graphics.TOP);
    		}
    	}
    }
    
    public void drawHud(final Graphics g)
    { 
    	// At game over with no lives, lives is raised to 1 so the counter shows X0 rather than
    	// X-1.
    	if(this.lives == 0 && this.gameOver)
    	{ 
    		this.lives = 1; }
//HUD graphic
    	 g.setClip(2, 2, 20, 11);
         g.drawImage(GameCanvas.images[0], 2, 2, Graphics.LEFT | Graphics.TOP);
         g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
//HUD text
         g.setColor(255, 204, 153);
         // Shows spare lives, so 4 lives display as X3.
         g.drawString("X" + (this.lives - 1), 17, 3, Graphics.LEFT | Graphics.TOP);
         g.drawString("" + this.score, 98, 3, Graphics.LEFT | Graphics.TOP);
         // Starts the death sequence. The sound plays only on the first such frame, and health is
         // refilled to 66 so this fires once per death.
         if (this.health <= 0) { 
        	 if(!this.dying)
        	 { GameCanvas.soundPlayer.playSound(0, 1); }
        	 this.dying = true;
        	 this.player.hide();
        	 this.health = 66;
        	 this.attacking = false;
        	 }
    }
  
    /**
     * Gravity runs only when checkObstacles reports no support. In a jump, speed above 2 drops by
     * one every ten frames or so, for example 5 falls to 2 over three steps. Walking off an edge
     * falls straight down at 4 px per frame.
     */
    public void updateWalk()
    { 
    	if(!this.checkObstacles())
    	{ if(!this.hanging)
    		{ if(this.airborne)
    			{ if(this.runSpeed > 2 && this.swayTimer == 10)
    				{ --this.runSpeed; 
    				this.swayTimer = 0; }
    		    if(this.runSpeed > 2)
    		    	{ ++this.swayTimer; }
    		    if(GameLevel.facingLeft)
    		    	{ this.player.setVelocity(-this.runSpeed, 4); }
    		    else
    		    	{ this.player.setVelocity(this.runSpeed, 4); }
    			}
    		    else
    		    	{ this.ducking = true;
    		    	this.player.setVelocity(0, 4); }
    		}
    	this.onGround = false;
    	}
    }
   
    public boolean checkObstacles()
    {
    	// Platforms (orientation 1) give support when the player's feet are within their top 4 px
    	// and the player overlaps them by more than 6 px inward. Spikes (2) set hitByEnemy. Walls
    	// (3) that overlap vertically set the horizontal bounds.
    	final Enumeration<BrickRow> elements = this.obstacles.elements();
    	boolean supported = false;
    	int n = this.levelWidth;
    	int wallFound = 0;
    	int extended = 0;
    	while (elements.hasMoreElements()) {
    		final BrickRow brickRow = elements.nextElement();
    		if (brickRow.orientation == 1) {
    			if (this.player.x + this.player.tileWidth - 6 > brickRow.x && this.player.x + 6 <= brickRow.x + brickRow.width && brickRow.y <= this.player.y + this.player.tileHeight && brickRow.y + 4 > this.player.y + this.player.tileHeight) {
    				// Only on the first frame of landing are velocity, speed and the release timer
    				// cleared. Later frames just keep the grounded flags.
    				if (!this.onGround) {
    					this.freeze = 1;
    					this.player.setVelocity(0, 0);
    					this.runSpeed = 0;
    					this.climbStage = 0;
    					this.actionStartTime = 0L;
    					this.timerRunning = false;
    				}
    				this.onGround = true;
    				this.jumping = false;
    				this.player.animStep = 0;
    				this.airborne = false;
    				this.hanging = false;
    				this.ducking = false;
    				supported = true;
    			}
    		}
    		else if (brickRow.orientation == 2) {
    			if (this.player.x + this.player.tileWidth - 8 > brickRow.x && this.player.x + 8 <= brickRow.x + brickRow.width && brickRow.y <= this.player.y + this.player.tileHeight && brickRow.y + brickRow.height > this.player.y + this.player.tileHeight - 6) {
    				this.hitByEnemy = true;
    			}
    		}
    		else if (brickRow.orientation == 3 && brickRow.y + brickRow.height > this.player.y + 2 && brickRow.y < this.player.y + this.player.tileHeight - 4) {
    			wallFound = 1;
    			// A wall at or left of the player's x + 5 pushes the left bound to its right edge.
    			// The nearest wall ahead sets n. For example, walls at x 40 (width 8) and x 160
    			// with the player at x 80, width 20, give bounds 48 and size 112.
    			if (this.player.x + 5 >= brickRow.x && extended < brickRow.x + brickRow.width) {
    				extended = brickRow.x + brickRow.width;
    			}
    			else {
    				if (this.player.x + this.player.tileWidth - 5 > brickRow.x + brickRow.width || n <= brickRow.x) {
    					continue;
    				}
    				n = brickRow.x;
    			}
    		}
    	}
    	// With no wall in the player's height band, the player may move across the whole level.
    	if (wallFound == 0) {
    		this.player.boundsMin = 0;
    		this.player.boundsSize = this.levelWidth;
    	}
    	else {
    		this.player.boundsMin = extended;
    		this.player.boundsSize = n - extended;
    	}
    	if (this.hitByEnemy) {
    		return true;
    	}
    	return supported;
    }
    
    public boolean blockedAhead()
    {
    	final Enumeration<BrickRow> elements = this.obstacles.elements();
    	while (elements.hasMoreElements()) {
    		final BrickRow brickRow = elements.nextElement();
    		// During a jump, any platform overlapping the player's head band (from y to y +
    		// tileHeight − 18) ends the jump. updateWalk then applies gravity on the next frame.
    		if (brickRow.orientation == 1 && this.player.x + this.player.tileWidth - 6 > brickRow.x && this.player.x + 6 <= brickRow.x + brickRow.width && brickRow.y + brickRow.height > this.player.y && brickRow.y < this.player.y + this.player.tileHeight - 18) {
    			return true;
    		}
    	}
    	return false;
    }
    
    public boolean checkLedge()
    {
    	final Enumeration<TileColumn> elements = this.ledges.elements();
        final String name = this.ledge.getClass().getName();
        // The first ladder the player overlaps sets canGrab and copies its rectangle, and the
        // method returns. A ladder checked before it clears canGrab. An empty list leaves canGrab
        // unchanged.
        while (elements.hasMoreElements()) {
            final Object nextElement = elements.nextElement();
             if (nextElement.getClass().getName().equals(name)) {
                final TileColumn tileColumn = (TileColumn)nextElement;
                if (tileColumn.x <= this.player.x + (this.player.tileWidth - 6) && tileColumn.x + (tileColumn.size - 3) >= this.player.x && tileColumn.y <= this.player.y + this.player.tileHeight && tileColumn.y + tileColumn.length >= this.player.y + 2) {
                    this.canGrab = true;
                    this.platformX = tileColumn.x;
                    this.platformY = tileColumn.y;
                    this.platformH = tileColumn.length;
                    return true;
                }
                this.canGrab = false;
            }
        }
        return false;
    }
    
    public void collectPickups()
    {
        final Enumeration<Enemy> elements = this.pickups.elements();
        final String name = this.pickupMarker.getClass().getName();
        while (elements.hasMoreElements()) {
            final Object nextElement = elements.nextElement();
             if (nextElement.getClass().getName().equals(name)) {
                final Enemy enemy = (Enemy)nextElement;
                final int x = enemy.x;
                final int y = enemy.y;
                final int width = enemy.tileWidth;
                final int height = enemy.tileHeight;
                // A kind-3 pickup stays hidden until every kind-2 pickup is taken, which brings
                // kindTwoCount to 0.
                if (enemy.pickupKind == 3 && enemy.hidden && Enemy.kindTwoCount == 0) {
                	enemy.hidden = false; }
                if (this.inRange(x, y, width, height) && !enemy.hidden && !this.dying) { 
                	// Each pickup scores 100, 500 or 2000 by kind, starts a 4-frame popup at its
                	// spot, and plays sound 5. The per-kind counters never go below 0.
                	this.scoreShown = true;
                	this.popupX = x;
                	this.popupY = y;
                	this.popupFrame = 3;
                	this.pickups.removeElement(nextElement);
                	if (enemy.pickupKind == 1) {
                		this.score += 100;
                		--Enemy.kindOneCount;
               	 if (Enemy.kindOneCount <= 0) { Enemy.kindOneCount = 0; }
                	}
                	else if (enemy.pickupKind == 2) {
                		this.score += 500;
                		--Enemy.kindTwoCount;
               	 if (Enemy.kindTwoCount <= 0) { Enemy.kindTwoCount = 0; }
                	}
                	else if (enemy.pickupKind == 3) {
                		this.score += 2000;
                		}
                	GameCanvas.soundPlayer.playSound(5, 1);
                }
            }
        }
    }

    public boolean checkExit()
    {
    	final Enumeration<Spark> elements = this.bonuses.elements();
    	while (elements.hasMoreElements()) {
    		final Spark spark = elements.nextElement();
    		// All kinds test the shared Spark.targetX/targetY, and only the box size differs. A
    		// match snaps the player and sets exitReached, which render acts on the next frame.
    		if (spark.kind == 2 && this.inRange(Spark.targetX, Spark.targetY, 9, 13)) {
    			// Kind 2 aligns the player vertically, while kinds 3 and 4 align it horizontally,
    			// 5 px before the spark.
    			this.player.setFrame(2);
    			this.player.y = spark.baseY - 5;
    			this.exitReached = true;
    			return true;
    		}
    		if (spark.kind == 3 && this.inRange(Spark.targetX, Spark.targetY, 13, 9)) {
    			this.player.setFrame(14);
    			this.player.x = spark.baseX - 5;
    			this.exitReached = true;
    			return true;
    		}
    		if (spark.kind == 4 && this.inRange(Spark.targetX, Spark.targetY, 13, 9)) {
    			this.player.setFrame(14);
    			this.player.x = spark.baseX - 5;
    			this.exitReached = true;
    			return true;
    		}
    	}
    	return false;
    }
 
    /**
     * For example, a player at x 100 with width 20 has the band 105 to 114. An object at x 110 of
     * any width passes the first test because 105 ≤ 110 < 115.
     */
    public boolean touchesPlayer(final int x, final int y, final int width, final int height)
    {
    	// Horizontal overlap ignores 5 px on each side of the player. The object top must lie
    	// between 5 px above the player and 10 px above the feet. height is not read.
    	if (((this.player.x + 5 <= x && this.player.x + this.player.tileWidth - 5 > x) || (this.player.x + 5 < x + width && this.player.x + this.player.tileWidth - 5 > x + width) || (this.player.x + 5 > x && this.player.x + this.player.tileWidth - 5 < x + width)) && y <= this.player.y + this.player.tileHeight - 10 && y >= this.player.y - 5 && !this.dying && !this.respawning) {
    		return true;
    	}
    	return false;
    }
   
    public boolean touchesEnemy(final PatrolSprite patrolSprite)
    {
    	// The attack box is 18 px wide from fireX and covers the band 10 to 16 px below the
    	// player's top, matching the 6-px effect drawn at player.y + 10.
    	final int n = this.player.y + 10;
    	if (((this.fireX <= patrolSprite.x && this.fireX + 18 > patrolSprite.x) || (this.fireX < patrolSprite.x + patrolSprite.tileWidth && this.fireX + 18 > patrolSprite.x + patrolSprite.tileWidth) || (this.fireX > patrolSprite.x && this.fireX + 18 < patrolSprite.x + patrolSprite.tileWidth)) && patrolSprite.y <= n + 6 && patrolSprite.y + patrolSprite.tileHeight >= n && !this.dying) {
    		return true;
    	}
    	return false;
    } 
    
    public boolean inRange(final int x, final int y, final int width, final int height)
    {
    	// Same horizontal test as touchesPlayer, but the vertical band reaches the feet. It
    	// does not check dying or respawning.
    	return ((this.player.x + 5 <= x && this.player.x + this.player.tileWidth - 5 > x) || (this.player.x + 5 < x + width && this.player.x + this.player.tileWidth - 5 > x + width) || (this.player.x + 5 > x && this.player.x + this.player.tileWidth - 5 < x + width)) && y <= this.player.y + this.player.tileHeight && y >= this.player.y - 5;
    }

    public boolean pullSwitch()
    {
    	final Enumeration<Spark> elements = this.bonuses.elements();
    	while (elements.hasMoreElements()) {
    		final Spark spark = elements.nextElement();
    		// A live switch spark (kind 0) is used only while grounded. Its test box starts 2 px
    		// right of the spark and is 6×12. A hit kills the spark, saves x and places the player
    		// 10 px left of it.
    		if (spark.kind == 0 && this.onGround && !spark.dead && this.inRange(spark.baseX + 2, spark.baseY, 6, 12)) {
    			this.player.setFrame(14);
    			spark.kill();
    			this.savedX = this.player.x;
    			this.player.x = spark.baseX - 10;
    			return true;
    		}
    	}
    	return false;
    }
    
    public void onFallen()
    {
    	 // Acts only once no spark is live. It reads GameCanvas.currentLevel, so the room that
    	 // loads is whatever that holds when this runs.
    	 if (Spark.liveCount <= 0) { 
    		 Enemy.kindOneCount = 0;
        	 Enemy.kindTwoCount = 0;
        	 if(GameCanvas.currentLevel >= 10)
        	 	{ GameCanvas.finalScore = this.score;
        	 	GameCanvas.stateTimer = 160;   }
        	 else
        	 	{ this.levelIndex = GameCanvas.currentLevel;
        		this.obstacles.removeAllElements();
        		this.ledges.removeAllElements();
        		this.bonuses.removeAllElements();
        		this.enemies.removeAllElements();
        		this.pickups.removeAllElements();
        		this.canGrab = false;
        		this.hanging = false;
        		this.attacking = false;
        		this.exitReached = false;
        		this.blocked = false;
        		this.airborne = false;
        		this.jumping = false;
        		GameLevel.facingLeft = false;
        		this.reloadLevel();
        	 	this.player.hidden = false;
        		this.resetPlayer();
        		this.respawning = true; }
    	}
    }	

 	private void updateCameraBounds()
    {
    	// Centers the view on the player's midpoint, clamped to 0 and levelWidth − screenWidth −
    	// 1. With a 128-px screen and 320-px level, a midpoint of 200 gives 136, and a midpoint of
    	// 300 clamps to 191. At an exact difference of 0, no branch fires and the old value stays.
    	if (GameLevel.levelWidth > GameCanvas.screenWidth) {
    		if (this.player.x + this.player.tileWidth / 2 - GameCanvas.screenWidth / 2 < 0) {
    			GameLevel.cameraX = 0;
    		}
    		if (GameLevel.levelWidth - (this.player.x + this.player.tileWidth / 2) - GameCanvas.screenWidth / 2 < 0) {
    			GameLevel.cameraX = GameLevel.levelWidth - GameCanvas.screenWidth - 1;
    		}
    		if (this.player.x + this.player.tileWidth / 2 - GameCanvas.screenWidth / 2 > 0 && GameLevel.levelWidth - (this.player.x + this.player.tileWidth / 2) - GameCanvas.screenWidth / 2 > 0) {
    			GameLevel.cameraX = this.player.x + this.player.tileWidth / 2 - GameCanvas.screenWidth / 2;
    		}
    	}
    	// The same clamping applies vertically. A level no taller than the screen leaves cameraY
    	// unchanged.
    	if (GameLevel.levelHeight > GameCanvas.screenHeight) {
    		if (this.player.y + this.player.tileHeight / 2 - GameCanvas.screenHeight / 2 < 0) {
    			GameLevel.cameraY = 0;
    		}
    		if (GameLevel.levelHeight - (this.player.y + this.player.tileHeight / 2) - GameCanvas.screenHeight / 2 < 0) {
    			GameLevel.cameraY = GameLevel.levelHeight - GameCanvas.screenHeight - 1;
    		}
    		if (this.player.y + this.player.tileHeight / 2 - GameCanvas.screenHeight / 2 > 0 && GameLevel.levelHeight - (this.player.y + this.player.tileHeight / 2) - GameCanvas.screenHeight / 2 > 0) {
    			GameLevel.cameraY = this.player.y + this.player.tileHeight / 2 - GameCanvas.screenHeight / 2;
    		}
    	}
    }
	
    public void render( final Graphics g){
       	
    	// While exitReached is set, the player is hidden at the start point and
    	// GameCanvas.stateTimer is set to 120.
    	if (!this.gameOver && this.exitReached) {
    		this.player.hidden = true;
    	    this.player.setPosition(this.startX, this.startY);
    		GameCanvas.soundPlayer.playSound(1, 1);
    		GameCanvas.stateTimer = 120; 
    	} 
    	
    	// Draw order sets layering: background, then obstacles, ladders, sparks, pickups, attack
    	// effect, enemies, player, popup and HUD. Camera bounds and the respawn blink update first
    	// so everything uses this frame's values.
    	this.drawBackground(g);
    	this.updateCameraBounds();
       	if (this.respawning) {
       		this.updateRespawn();
       	}
    	for (int i = 0; i < this.obstacles.size(); i++) {
    		((BrickRow)this.obstacles.elementAt(i)).paint(g);
    	}
    	for (int j = 0; j < this.ledges.size(); j++) {
    		((TileColumn)this.ledges.elementAt(j)).paint(g);
    	}
    	for (int k = 0; k < this.bonuses.size(); k++) 
{
    		// Switch sparks (kind 0) are always drawn. All other kinds are drawn and updated only
    		// once Spark.allDone is set.
    		if (((Spark)this.bonuses.elementAt(k)).kind == 0) 	{
    			((Spark)this.bonuses.elementAt(k)).renderIcon(g);}
    		else if (Spark.allDone) {
    			((Spark)this.bonuses.elementAt(k)).updateAndPaint(g); }
    	}  
    	for (int k = 0; k < this.pickups.size(); ++k) 
{
    		((Enemy)this.pickups.elementAt(k)).render(g); 
    }
    	if (Spark.allDone && this.checkExit()) {
    		this.exitReached = true; }
    	// Right-facing frames are multiples of 3 and left-facing frames are one higher, so turning
    	// left changes frame 3 to 4. The left effect uses mirrored cells 5, 4, 3 where the right
    	// uses 0, 1, 2.
    	if (GameLevel.facingLeft) {
    		if (this.attackHeld) {
    			this.fireX = this.player.x - 14;
    			if (this.effectFrame > 1 && this.effectFrame < 5) {
    				this.drawAttackEffect(this.fireX, this.player.y + 10, 7 - this.effectFrame, g);
    			}
    		}
    		if (this.player.getFrame() % 3 == 0) {
    			this.player.setFrame(this.player.getFrame() + 1);
    		}
    	}
    	else {
    		if (this.attackHeld) {
    			this.fireX = this.player.x + 16;
    			if (this.effectFrame > 1 && this.effectFrame < 5) {
    				this.drawAttackEffect(this.fireX, this.player.y + 10, this.effectFrame - 2, g);
    			}
    		}
    		if (this.player.getFrame() % 3 == 1) {
    			this.player.setFrame(this.player.getFrame() - 1);
    		}
    	}
    	for (int n2 = 0; n2 < this.enemies.size(); ++n2) {
    		(this.enemy = (PatrolSprite)this.enemies.elementAt(n2)).render(g)
;
    		// An attack hit restarts the stun count even on an already stunned enemy.
    		if (this.attackHeld && this.touchesEnemy(this.enemy)) {
    			this.enemy.stunned = true;
    			this.enemy.stunTimer = 0;
    		}
    		// stunFrame cycles 0 to 3 each frame, and stunTimer steps every 4 frames. From 0 the
    		// stun lasts 22 × 4 = 88 frames, and no contact damage applies during it.
    		if (this.enemy.stunned) {
    			if (this.enemy.stunFrame < 3) {
    				++this.enemy.stunFrame;
    			}
    			else {
    				this.enemy.stunFrame = 0;
    				if (this.enemy.stunTimer > 20) {
    					this.enemy.stunTimer = 0;
    					this.enemy.stunned = false;
    				}
    				else {
    					++this.enemy.stunTimer;
    				}
    			}
    			this.drawStun(this.enemy.x, this.enemy.y - 5, this.enemy.stunFrame, g);
    		}
    		else {
    			// An unstunned enemy touching the player removes all 66 health, and drawHud later
    			// in this same frame starts the death.
    			if (!this.touchesPlayer(this.enemy.x, this.enemy.y, this.enemy.tileWidth, this.enemy.tileHeight)) {
    				continue;
    			}
    			this.health -= 66;
    		}
    	}
    	this.player.render(g);
    	// The popup shows on frames 3, 2, 1 and 0, then clears.
    	if (this.scoreShown) {
    		this.drawScorePopup(this.popupX, this.popupY, g, this.popupFrame);
    		if (this.popupFrame <= 0) {
    			this.popupFrame = 0;
    			this.scoreShown = false;
    		}
    		else {
    			--this.popupFrame;
    		}
    	}
    	this.drawHud(g);
    	// Physics runs only before game over. A jump checks only for a head hit. Otherwise
    	// updateWalk applies gravity when the player is unsupported. blocked stops walking and
    	// attack but not climbing.
    	if (!this.gameOver) {
    		this.checkLedge();
    		if (this.jumping) {
    			if (this.blockedAhead()) {
    				this.jumping = false;
    			}
    		}
    		else {
    			this.updateWalk();
    		}       
    		this.collectPickups(); 
    		this.renderDeath(g);       	
    		if (state == 4 && !blocked) { 
    			this.moveLeft(); }
    		if (state == 6 && !blocked) {
    			this.moveRight();
    		}
    		if (state == 2)
    			this.climbUp();
    		if (state == 8)
    			{ this.climbDown(); }
    		if (state == 3 && !blocked) {
    			this.handleAttack();
    		}
    		// Speed built while walking lasts 400 ms after a key release, so a jump pressed within
    		// that window launches with it.
    		if (this.timerRunning && !this.airborne && System.currentTimeMillis() - this.actionStartTime > 400L) {
    			this.runSpeed = 0;
    			this.actionStartTime = 0L;
    			this.timerRunning = false;
    		}
    	}
    	else if (this.gameOver) {
    		// At game over, a nonzero score is published, and stateTimer is set to 130 while
    		// exitTimer is 0.
    		if (this.score != 0) {
    			GameCanvas.finalScore = this.score;
    		}
    		if (this.exitTimer == 0) {
    			GameCanvas.stateTimer = 130;
    		}
    	}
    	// Losing the last life ends the game through gameOver.
    	if(this.lives == 0)
		{ this.gameOver = true;
		this.player.hide();
		}
    	
  	
    }
   
    public void drawScorePopup(final int x, final int y, final Graphics g, final int frame)
    {
    	final int top = y - 16;
    	// Shows a 13×4 slice of the image 16 px above the pickup. Each frame selects rows frame * 4
    	// onward, for example frame 3 shows rows 12 to 15.
    	g.setClip(x - GameLevel.cameraX, top + frame * 4 - GameLevel.cameraY, 13, 4);
        g.drawImage(GameCanvas.images[11], x - GameLevel.cameraX, top - GameLevel.cameraY, Graphics.LEFT | Graphics.TOP);
    	g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }
 
    public void drawAttackEffect(final int x, final int y, final int cell, final Graphics g)
    {
    	g.setClip(x - GameLevel.cameraX, y - GameLevel.cameraY, 18, 6);
    	// The image is a strip of 18-px cells. Shifting it left by cell * 18 puts that cell in the
    	// clip.
    	g.drawImage(GameCanvas.images[1], x - cell * 18 - GameLevel.cameraX, y - GameLevel.cameraY, Graphics.LEFT | Graphics.TOP);
    	g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }
    
    /**
     * The stun image is a strip of 26×10 cells. stunFrame 0 to 3 selects one, drawn 5 px above the
     * enemy.
     */
    public void drawStun(final int x, final int y, final int frame, final Graphics graphics)
    {
    	graphics.setClip(x - GameLevel.cameraX, y - GameLevel.cameraY, 26, 10);
        graphics.drawImage(GameCanvas.images[2], x - frame * 26 - GameLevel.cameraX, y - GameLevel.cameraY, Graphics.LEFT | Graphics.TOP);
    	graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }
    
    public void onKeyReleased(final int n)
    {
    	// The codes act as follows: 2 and 5 move, 1 jumps or climbs up, 6 climbs down, and 8
    	// attacks. Releasing any of them sets state to 0 so render stops calling the action.
    	switch (n) {
    		case 2: 
    		case 5: {
    			// Releasing left or right starts the 400 ms speed timer. During a straight fall
    			// (ducking), horizontal velocity stops but vy is kept.
    			this.freeze = 1;
    			if (this.ducking) {
    				if (!this.dying) {
    					this.player.setFrame(2);
    				}
    				this.player.setVelocity(0, this.player.vy);
    			}
    			this.state = 0;
    			this.actionStartTime = System.currentTimeMillis();
    			this.timerRunning = true;
    			this.attacking = false;
    			break;
    		}
    		case 1: 
    		case 6: {
    			this.state = 0;
    			this.attacking = false;
    			if (this.onGround) {
    				this.freeze = 1;
    				break;
    			}
    			break;
    		}
    		case 8: {
    			this.state = 0;
    			if (!this.dying) {
    				// Releasing attack restores the frame saved on press. attackHeld is left as it
    				// was.
    				this.player.setFrame(this.savedFrame);
    			}
    			break;
    		}
    	}
    }
    public void onKeyPressed(final int n)
    {
    	switch (n) {
    		case 1: {
    			// A jump needs ground, no climb in progress and state not 8. With runSpeed 5
    			// facing left, the velocity is (-5, -8).
    			if (this.onGround && !this.attacking && state != 8) {
    				this.jumping = true;
    				this.airborne = true;
    				this.timerRunning = false;
    				this.player.setFrame(3);
    				this.jumpY = this.player.y;
    				if (GameLevel.facingLeft) {
    					this.player.setVelocity(-this.runSpeed, -8);
    				}
    				else {
    					this.player.setVelocity(this.runSpeed, -8);
    				}
    				this.onGround = false;
    				return;
    			}
    			// In the air or while hanging, up climbs instead, if a ladder is in reach.
    			if (this.airborne || this.hanging)
{
    				this.state = 2;
    				return;
    			}
    			break;
    		}
    		case 2: {
    			// On the ground, left walks. Near a ladder it steps 4 px off it, and in the air or
    			// while falling it steers through state 4.
    			if (this.onGround && !this.attackHeld && !this.dying && this.player.x > 0) {
    				this.state = 4;
    				return;
    			}
    			if (this.canGrab && !this.ducking) {
    				GameLevel.facingLeft = true;
    				this.player.x -= 4;
    				this.canGrab = false;
    				this.hanging = false;
    				return;
    			}
    			if (!this.airborne && !this.ducking) {
    				return;
    			}
    			if (this.attackHeld || this.dying) {
    				return;
    			}
    			this.state = 4;
    			break;
    		}
    		case 5: {
    			// Right mirrors left. Stepping off a ladder here also requires the player to be
    			// neither airborne nor grounded.
    			if (this.onGround && !this.attackHeld && !this.dying && this.player.x < GameLevel.levelWidth - this.player.tileWidth) {
    				this.state = 6;
    				return;
    			}
    			if (!this.airborne && !this.onGround && this.canGrab && !this.ducking) {
    				GameLevel.facingLeft = false;
    				this.player.x += 4;
    				this.canGrab = false;
    				this.hanging = false;
    				return;
    			}
    			if (!this.airborne && !this.ducking) {
    				return;
    			}
    			if (this.attackHeld || this.dying) {
    				return;
    			}
    			this.state = 6;
    			break;
    		}
    		case 6: {
    			// Climbing down starts only with a ladder in reach, not mid-jump, and the feet
    			// above the ladder's bottom.
    			if (!this.canGrab || this.airborne || this.player.y + this.player.tileHeight >= this.platformY + this.platformH) {
    				return;
    			}
    			this.state = 8;
    			break;
    		}
    		case 8: {
    			if (this.attackHeld || this.dying) {
    				return;
    			}
    			this.state = 3;
    			// The frame is saved so releasing attack can restore it.
    			this.savedFrame = this.player.getFrame();
    			break;
    		}
    	}
    }
  
    public void moveLeft()
    {
    	// A ground step moves 3 px, adds speed and may go 5 px past the left edge. The walk frames
    	// over five calls are 4, 1, 7, 1, then a hold as animPhase returns to 0.
    	if (this.onGround && !this.dying && this.player.x > -5) {
    		GameLevel.facingLeft = true;
    		this.attacking = false;
    		this.player.x -= 3;
    		this.accelerate();
    		if (!this.airborne) {
    			if (this.animPhase == 0) {
    				this.player.setFrame(4);
    				++this.animPhase;

    			}
    			else if (this.animPhase == 1 || this.animPhase == 3) {
    				this.player.setFrame(1);
    				++this.animPhase;

    			}
    			else if (this.animPhase == 2) {
    				this.player.setFrame(7);
    				++this.animPhase;

    			}
    			else {
    				this.animPhase = 0;
    			}
    		}
    		this.freeze = 0;
    		this.canGrab = false;
    		return;
    	}
    	// In the air or while falling, this keeps the horizontal speed but points it left, using 3
    	// if there was none. For example, vx 4 becomes -4.
    	if ((this.airborne || this.ducking) && !this.dying && this.player.x > -5) {
    		if (this.ducking) {
    			this.player.setFrame(6);
    		}
    	if (this.player.vx == 0) {
    			this.player.setVelocity(-3, this.player.vy);
    		}
    		else {
    			this.player.setVelocity(-Math.abs(this.player.vx), this.player.vy);
    		}
    		GameLevel.facingLeft = true;
    	}
    }
  
    /**
     * From 0, five ground steps reach the cap of 5.
     */
    public void accelerate()
    {
    	if (this.runSpeed < 5) {
    		++this.runSpeed;
    	}
    }
   
    public void moveRight()
    {
    	if (this.onGround && !this.dying && this.player.x < GameLevel.levelWidth - this.player.tileWidth + 5) {
    		GameLevel.facingLeft = false;
    		this.attacking = false;
    		this.player.x += 3;
    		this.accelerate();
    		// Right-facing walk frames are 3, 0, 6, 0, each one below its left-facing match.
    		if (!this.airborne) {
    			if (this.animPhase == 0) {
    				this.player.setFrame(3);
    	    		++this.animPhase;
    			}
    			else if (this.animPhase == 1 || this.animPhase == 3) {
    				this.player.setFrame(0);
    				++this.animPhase;
    			}
    			else if (this.animPhase == 2) {
    				this.player.setFrame(6);
    				++this.animPhase;
    			}
    			else {
    				this.animPhase = 0;
    			}
    		}
    		this.freeze = 0;
    		this.canGrab = false;
    		return;
    	}
    	if ((this.airborne || this.ducking) && !this.dying && this.player.x < GameLevel.levelWidth - this.player.tileWidth + 5) {
    		if (this.ducking) {
    			this.player.setFrame(6);
    		}
    		if (this.player.vx == 0) {
    			this.player.setVelocity(3, this.player.vy);
    		}
    		else {
    			this.player.setVelocity(Math.abs(this.player.vx), this.player.vy);
    		}
    		GameLevel.facingLeft = false;
    	}
    }

    public void climbUp()
    {
    	// Climbs 4 px per call while the feet are at or below the ladder top + 4, keeping x at
    	// platformX − 2. attacking stays true so a jump cannot start mid-climb.
    	if (this.canGrab && this.player.y + (this.player.tileHeight - 4) >= this.platformY) {
    		this.ducking = false;
    		this.attacking = true;
    		this.player.setVelocity(0, 0);
    		this.jumping = false;
    		this.airborne = false;
    		this.hanging = true;
    		this.jumpY = 0;
    		// Near the top, the climb finishes over two calls: frame 11 at platformY − 10, then
    		// frame 0 at platformY − 26 with hanging cleared. With platformY 40, this starts once
    		// y ≤ 34.
    		if (this.player.y + 6 <= this.platformY)
{
    			if (this.spinCount < 1)
{
    			++this.spinCount;
    			this.player.setFrame(11);
      			this.player.setPosition(this.player.x, this.platformY - 10);
    			}
    			else
    			{ 
    			this.spinCount = 0; 
    			this.player.setFrame(0);
    			this.hanging = false;
      			this.player.setPosition(this.player.x, this.platformY - 26);
    			}
    		}
    		else {
    			this.player.y -= 4;
    			this.player.setFrame(this.spriteFrame);
    		}
    		this.freeze = 0;
    		this.player.x = this.platformX - 2;
    		this.spriteFrame += 3;
    		if (this.spriteFrame == 11) {
    			this.spriteFrame = 5;
    		}
    		return;
    	}
    	// Out of reach of a ladder, the climb flags clear so gravity applies again.
    	this.attacking = false;
    	this.hanging = false;
    }

    public void climbDown()
    {
    	if (this.canGrab && this.player.y + this.player.tileHeight < this.platformY + this.platformH && !this.ducking) {
    		this.attacking = true;
    		// The first call from the ground drops 16 px onto the ladder. Later calls descend 4 px
    		// each with the alternating climb frames.
    		if (this.climbStage == 0 && this.onGround) {
    			this.hanging = true;
    			this.player.y += 16;
    			this.player.setFrame(11);
    			this.climbStage = 1;
    		}
    		else {
    			this.player.y += 4;
    			this.freeze = 0;
    			this.player.setFrame(this.spriteFrame);
    			this.player.x = this.platformX - 2;
    			this.spriteFrame += 3;
    			if (this.spriteFrame == 11) {
    				this.spriteFrame = 5;
    			}
    		}
    		return;
    	}
    	// At the ladder's bottom, canGrab is cleared too, so the down key cannot restart the climb
    	// until checkLedge finds a ladder again.
    	this.attacking = false;
    	this.canGrab = false;
    	this.hanging = false;
    }

    public void handleAttack()
    {
    	// A switch in reach takes priority over the attack, and pulling one sets blocked.
    	if (this.pullSwitch()) {
    		this.blocked = true;
    	}
    	else if (!this.hanging && !this.blocked) {
    		this.attackHeld = true;
    	}
    }
    
    /**
     * Returns the player to the start point with zero velocity and speed, facing right.
     */
    public void resetPlayer()
    {
    	this.player.setVelocity(0, 0); 
       	this.player.x = this.startX; 
       	this.player.y = this.startY; 
      	this.actionStartTime = 0L;
    	this.timerRunning = false;
    	GameLevel.facingLeft = false;
    	this.runSpeed = 0;
    	this.state = 0;
    }
    
    public void updateRespawn()
    {
    	// Over 40 frames, the player is hidden when the count leaves remainder 1 after division by
    	// 3 (1, 4 and so on up to 37) and shown otherwise. This produces the blink.
    	if (this.respawnTimer < 40) {
    		if (this.respawnTimer % 3 == 1) {
    			this.player.hide();
    		}
    		else if (this.player.hidden){
    			this.player.show();
    		}
    		++this.respawnTimer;
    	}
    	else {
    		this.respawnTimer = 0;
    		this.respawning = false;
    	}
    }

    public void renderDeath(final Graphics graphics)
    {
    	if (this.dying) {
    		// dying is set by drawHud before this runs, so frame 0 only draws. Frame 1 plays the
    		// sound and shows death frame 15.
    		if (this.deathFrame == 1) {
    			GameCanvas.soundPlayer.playSound(1, 1);
    			this.player.setFrame(15);
    			this.player.show();
    		}
    		if (this.deathFrame <= 8) {
    			this.player.render(graphics);
    		}
    		else if (this.deathFrame == 9) {
    			GameLevel.facingLeft = false;
    			this.freeze = 1;
    			this.state = 0;
    			this.jumping = false;
    			this.airborne = false;
    			this.jumpY = 0;
    			this.player.setVelocity(0, 0);
    			this.player.setPosition(this.startX, this.startY);
    			this.health = 66;
    			this.player.setFrame(3);
    			this.player.boundsMin = 0;
    			this.player.boundsSize = GameLevel.levelWidth;
    			--this.lives;
    			this.dying = false;
    			this.hitByEnemy = false;
    			this.deathFrame = 0;
    			this.runSpeed = 0;
    			this.actionStartTime = 0L;
    			this.timerRunning = false;
    			this.respawning = true;
    			this.player.show();
    		}
    		++this.deathFrame;
    	}
    }
   }
