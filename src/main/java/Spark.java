/*
 * Serves two roles. The kind constructor picks an image and sets a target point; the
 * three-argument constructor makes a counted marker whose kill call can set allDone. Targets, draw
 * position and animation frame are static, so every instance shares them and the latest kind
 * constructor decides where the moving image appears. Each instance adds itself to scene.bonuses.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Spark {
    public Image image;
    public boolean dead;
    public int baseX;
    public int baseY;
    /**
     * kill sets this flag when liveCount reaches zero, and the kind constructor clears it.
     */
    public static boolean allDone = false;
    public static int frame = 0;
    public static int drawX;
    public static int drawY;
    public static int targetX;
    public static int targetY;
    public static int liveCount = 0;
    public int delay;
    public int kind;
    
    
    public Spark(int x, int y, int k, GameLevel scene) {
        baseX = x;
        baseY = y;
        kind = k;
        
        // The target sits 8 pixels above for kind 2, 10 left for kind 3 and 5 right for kind 4.
        // Any other k leaves image unset; for kind 1, updateAndPaint returns before using it.
        if(k == 2){
        	image = GameCanvas.images[19];
        	targetX = x;
        	targetY = y - 8;
        }else if(k == 3){
        	image = GameCanvas.images[20];
        	targetX = x - 10;
        	targetY = y;
        }else if(k == 4){
        	image = GameCanvas.images[21];
        	targetX = x + 5;
        	targetY = y;
        }
        allDone = false;
        delay = 8;
        scene.bonuses.addElement(this);
    }

    public Spark(int x, int y, GameLevel scene) {
        baseX = x;
        baseY = y;
        scene.bonuses.addElement(this);
        liveCount ++;
    }
    
    /**
     * Each call lowers liveCount, and allDone turns true only when it lands exactly on zero.
     */
    public void kill(){
    	dead = true;
    	liveCount --;
    	if(liveCount ==  0)
    		allDone = true;
    }

    public void renderIcon(Graphics g){
        if(dead) g.drawImage(GameCanvas.images[16], baseX-GameLevel.cameraX,baseY-GameLevel.cameraY,Graphics.LEFT | Graphics.TOP);
        else g.drawImage(GameCanvas.images[17],baseX-GameLevel.cameraX,baseY-GameLevel.cameraY, Graphics.LEFT | Graphics.TOP);
    }
   
    
    public void updateAndPaint(Graphics g){
    	// The black bar is 8-delay wide, so it grows from 0 to 8 pixels over the first eight
    	// calls. Until delay hits zero, the method returns before drawing the image.
    	g.setColor(0, 0, 0);
		g.fillRect(baseX-GameLevel.cameraX,baseY-GameLevel.cameraY, 8-delay, 8);
    	if(delay > 0){
    		delay = delay - 1;
    		return;
    	}
    	if(kind == 1) return;
    	placeOnScreen();
    	// placeOnScreen resets the position each call. Frames 0 to 3 therefore give offsets of 0,
    	// +4, 0 and -4 along the kind's axis, and the shared frame wraps to 0 after 99.
    	if(frame % 4 == 1){
	    	if(kind == 2)
	    		drawY += 4;
	    	else if(kind ==3)
	    		drawX += 4;
	    	else if(kind == 4)
	    		drawX -= 4;
    	}else if(frame % 4 == 3){
    		if(kind == 2)
	    		drawY -= 4;
	    	else if(kind ==3)
	    		drawX -= 4;
	    	else if(kind == 4)
	    		drawX += 4;
    	}
        g.drawImage(image,drawX, drawY, Graphics.LEFT | Graphics.TOP);
        if(frame < 99) frame++;
        else frame=0;
    }
    public void placeOnScreen() {
        // Clamps the target to a 128x128 screen with a 4-pixel margin. With an 8-wide image, a
        // target at screen x 130 is drawn at 128-8-4 = 116, and one at -3 is drawn at 4.
        if((targetX-GameLevel.cameraX>=0)&&(targetX-GameLevel.cameraX<=128-image.getWidth()))
            drawX= targetX-GameLevel.cameraX;
        else if(targetX-GameLevel.cameraX<0)
            drawX=4;
        else{
            drawX=128-image.getWidth()-4;
        }
        if((targetY-GameLevel.cameraY>=0)&&(targetY-GameLevel.cameraY<=128-image.getHeight()))
            drawY=targetY-GameLevel.cameraY;
        else if (targetY-GameLevel.cameraY<0)
            drawY=4;
        else{
            drawY=128-image.getHeight()-4;
        }
        
    }
   
}
