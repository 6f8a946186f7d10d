/*
 * A Sprite with bounce mode 1 that moves back and forth within its bounds and adds itself to the
 * scene's pickup list. Each move call advances a 13-step phase cycle. The cycle picks an overlay
 * frame, its position and whether it shows. render then draws the body and, when visible, a 7x7
 * overlay cut from GameCanvas.images[3].
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Enemy extends Sprite{
    public int pickupKind;
 
    
    public int phase;
    
    public GameLevel scene;
    public int frame2;
    public int drawX;
    public int drawY;
    public boolean visible;
    /**
     * The constructor raises these shared counters for pickup kinds 1 and 2, and nothing here
     * lowers them.
     */
    static public int kindTwoCount = 0;
    static public int kindOneCount = 0;
    
    public  Enemy(){}
    public Enemy(Image image,int x,int y,int vx,int boundsmin,int boundsSize,GameLevel scene,int pickupKind,int w,int h) {
        super(image,0,x,y,vx,0,boundsmin,boundsSize,1,w,h);
        this.scene=scene;
        this.pickupKind=pickupKind;
        // A kind 3 enemy starts hidden, so render draws neither its body nor its overlay.
        if(pickupKind == 3) hidden = true;
        if(pickupKind == 1) kindOneCount++;
        else if(pickupKind == 2) kindTwoCount++;
        
        // The random starting phase sets where each enemy enters the overlay cycle.
        phase = GameCanvas.random(12);
		
        scene.pickups.addElement(this);
   }
    
    
    public int move(){
        // Phases run as follows: 12 resets to 0 and shows frame 0 at (x, y+5); 0, 3 and 7 show
        // frame 1; 1 and 9 show frame 2; 5 and 11 hide the overlay; 6 shows frame 0 at (x+6, y-1).
        // Other phases only advance. The overlay position is copied only at phases 12 and 6, so it
        // lags the moving body in between.
        int state = super.move();
        if(phase >= 12){
        	visible = true;
        	drawX = x;
        	drawY = y+5;
        	frame2 = 0;
        	phase = 0;
        }else if(phase == 0 || phase == 3 || phase ==7){
        	frame2 = 1;
        	phase++;
        }else if(phase == 1 || phase == 9){
        	frame2 = 2;
        	phase++;
        }else if(phase == 5){
        	visible = false;
        	phase++;
        }else if(phase == 6){
        	frame2 = 0;
        	visible = true;
        	drawX = x + 6;
        	drawY = y - 1;
        	phase++;
        }else if(phase == 11){
        	visible = false;
        	phase++;
        }else{
            phase++;
        }
       return state;
    }
    
    public void render(Graphics g){       
    	if(hidden) return;
        super.render(g);
        if(visible)
        	drawFrame(drawX,drawY,frame2,g);
    }
    
    
    private void drawFrame(int x, int y, int frame, Graphics g) {
        // The 7x7 clip holds one frame, and the strip is shifted left by 7 pixels per frame. Frame
        // 2, for example, draws the image 14 pixels left.
        g.setClip(x - GameLevel.cameraX, y - GameLevel.cameraY, 7, 7);
        g.drawImage(GameCanvas.images[3],
                x - 7 * frame - GameLevel.cameraX,
                y - GameLevel.cameraY,
                Graphics.LEFT | Graphics.TOP);
    }
}
