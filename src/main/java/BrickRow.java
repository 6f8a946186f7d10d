/*
 * Draws a straight run of 8-pixel brick tiles that also acts as an obstacle. The constructor adds
 * the object to the scene's obstacle list. paint draws each brick at its world position minus the
 * camera offset.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BrickRow {
    public int count;
    public int width;
    public int height;
    
    public Image image;
    public int x;
    public int y;
    
    public byte orientation;
 
    
    /**
     * Width and height cover the whole run. For example, count 5 with orientation 0 gives a 40x8
     * strip, and with orientation 3 gives an 8x40 column.
     */
    public BrickRow(Image brickImage,int x,int y,int count,GameLevel scene,byte orientation) {
 
        
        this.image=brickImage;
        this.x=x;
        this.y=y;
        this.count=count;
        this.orientation=orientation;
        // orientation 3 stacks the 8-pixel bricks vertically
        if(orientation==3 ){
            this.width=8;
            this.height=8* this.count;
            
        }else{
          this.width=8* this.count;
          this.height=8;
        }
        
        scene.obstacles.addElement(this);
    }
    public void paint(Graphics g){
        // Each pass draws one brick, 8 pixels further along y for orientation 3 and along x
        // otherwise.
        for(int n=0;n<count;n++)
            if(orientation==3 )
                g.drawImage(image, x-GameLevel.cameraX, y+n* 8-GameLevel.cameraY, Graphics.LEFT | Graphics.TOP);
            else
               g.drawImage(image,x+n*8-GameLevel.cameraX, y-GameLevel.cameraY, Graphics.LEFT | Graphics.TOP) ;
        
    }
}
