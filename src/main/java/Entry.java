/*
 * The MIDlet entry point. The constructor gets the Display, builds the GameCanvas and stores a
 * static instance. startApp runs a launch check once, then shows and starts the canvas.
 */
import com.sincetimes.billing.midp.TrialOnLaunches;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Entry extends MIDlet   { 
    private  GameCanvas gameCanvas;
      public Display display;
       private static boolean isMasTrialStarted=false;
    public static Entry instance;
    
    protected void startApp() throws MIDletStateChangeException     {
		// The static flag limits the check to the first startApp. Later resumes go straight to
		// launchGame.
		if(!isMasTrialStarted){
			// A false result ends the MIDlet before the canvas is shown.
			if(!TrialOnLaunches.checkOnLaunchesBilling(this)){
				this.notifyDestroyed();
				return;
			}
			isMasTrialStarted=true;
		}
		launchGame();
    }
    public void destroyApp(boolean unconditional)   {
      this.notifyDestroyed();
    }
    public void pauseApp()    {
    }
    public void launchGame() throws MIDletStateChangeException{
        // The canvas becomes current before start is called.
        display.setCurrent(gameCanvas);        

  gameCanvas.start();      
    }
    
    
    public Entry(){        
      display=Display.getDisplay(this);   
      gameCanvas=new GameCanvas(false);  
      instance=this;      
    }
}
