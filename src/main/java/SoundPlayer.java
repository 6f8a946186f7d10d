import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;

import javax.microedition.midlet.MIDlet;

public class SoundPlayer  {
	private static int count=7;

	public void stopAll() {
		try {

			for (int i = 0; i < count; i++)

				sounds[i].stop();
		} catch (Exception e) {
		System.out.println(e+" herer ");
		}
	}

public void playSound(int index, int time) {
	if (!GameCanvas.soundOn)
		return;
	try {
		if (index==0)
			sounds[index].setGain(50);
		else 
			sounds[index].setGain(100);

		// A sound that is already playing keeps playing rather than restarting.
		if (sounds[index].getState() != Sound.SOUND_PLAYING)
			sounds[index].play(time);

	} catch (Exception e) {
		System.out.println(e);
	}
}
	public SoundPlayer(MIDlet midlet) {
	try {
	    byte buffer[] = new byte[1000];
	    
	    // Loads /0.ott to /6.ott into slots 0-6. An exception stops the loop, and later slots stay
	    // null.
	    for (int i = 0; i< count;i++)
	    	sounds[i] = loadSound(midlet, "/"+ i +".ott",buffer);
	    
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

	public static Sound loadSound(MIDlet midlet, String path, byte buffer[]) throws Exception {
		DataInputStream is = new DataInputStream(midlet.getClass().getResourceAsStream(path));
		
		// Reads fill the shared buffer until it is full or the stream ends, so a sound keeps at
		// most 1000 bytes. The copy is sized to the count actually read.
		int length = 0;
		int read;
		while (length < buffer.length && (read = is.read(buffer, length, buffer.length - length)) > 0)
			length += read;
		byte data[] = new byte [length];
		System.arraycopy(buffer,0,data,0,data.length);
		
		Sound snd = new Sound(data,Sound.FORMAT_TONE);
		
		is.close();
		return snd;
	}
	
	
public static Sound[] sounds=new Sound[count];

}
