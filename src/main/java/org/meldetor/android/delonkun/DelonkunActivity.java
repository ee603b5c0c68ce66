/*
 * Builds a three-by-three grid of buttons in code and turns each press into a DTMF tone on the
 * system audio stream. onCreate creates one ToneGenerator, stacks three horizontal rows inside a
 * vertical root, labels nine buttons and gives each its own listener calling startTone on that
 * shared generator. onDestroy releases the generator, ending its use for the activity's lifetime.
 */
package org.meldetor.android.delonkun;

import android.app.Activity;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class DelonkunActivity extends Activity {
	/**
	 * Every listener reads this one field, so it is set first in onCreate, before any button
	 * exists that could be clicked.
	 */
	ToneGenerator toneGenerator;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	// MAX_VOLUME is the generator's top level relative to STREAM_SYSTEM, so the heard loudness
    	// still follows the device's system volume setting.
    	toneGenerator = new ToneGenerator ( AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME);
        super.onCreate(savedInstanceState);
        LinearLayout rootLayout;
        LinearLayout upper;
        LinearLayout middle;
        LinearLayout lower;
        rootLayout = new LinearLayout(this);
        upper = new LinearLayout(this);
        middle = new LinearLayout(this);
        lower = new LinearLayout(this);
        // The root stacks rows top to bottom and each row places views left to right, so the order
        // of the addView calls fixes every button's grid position.
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        upper.setOrientation(LinearLayout.HORIZONTAL);
        middle.setOrientation(LinearLayout.HORIZONTAL);
        lower.setOrientation(LinearLayout.HORIZONTAL);
        rootLayout.addView(upper);
        rootLayout.addView(middle);
        rootLayout.addView(lower);
        setContentView(rootLayout);
        // buttons
        Button tl;
        Button up;
        Button tr;
        Button left;
        Button mid;
        Button right;
        Button bl;
        Button down;
        Button br;
        tl = new Button(this);
        up = new Button(this);
        tr = new Button(this);
        left = new Button(this);
        mid = new Button(this);
        right = new Button(this);
        bl = new Button(this);
        down = new Button(this);
        br = new Button(this);
        
        // set button text
        tl.setText("LEFT"); //1
        up.setText("FWD"); //2
        tr.setText("RIGHT"); //3
        left.setText("TURN L"); //4
        mid.setText("STOP"); //5
        right.setText("TURN R"); //6
        bl.setText("LEFT"); //7
        down.setText("BACK"); //8
        br.setText("RIGHT"); //9

        // add buttons to layout
        upper.addView(tl);
        upper.addView(up);
        upper.addView(tr);
        
        middle.addView(left);
        middle.addView(mid);
        middle.addView(right);

        lower.addView(bl);
        lower.addView(down);
        lower.addView(br);

        // add listener to buttons
        tl.setOnClickListener(new Button.OnClickListener(){
        	// The digits do not follow keypad order, and the two LEFT and the two RIGHT buttons
        	// send different digits, so the tone, not the label, tells them apart. A tone started
        	// without a duration keeps sounding until the next startTone replaces it, or until
        	// onDestroy releases the generator.
        	public void onClick(View v) {
        		toneGenerator.startTone(ToneGenerator.TONE_DTMF_4);
        	}        	
        });
        // By position, the buttons send 4, 5, 1, 6, D, 9, 8, 0, 2, so position three, the upper
        // RIGHT, sends 1 while position nine, the lower RIGHT, sends 2.
        up.setOnClickListener(new Button.OnClickListener(){
        	public void onClick(View v) {
        		toneGenerator.startTone(ToneGenerator.TONE_DTMF_5);
        	}
        });
        tr.setOnClickListener(new Button.OnClickListener(){
        	public void onClick(View v) {
        		toneGenerator.startTone(ToneGenerator.TONE_DTMF_1);
        	}
        });
        left.setOnClickListener(new Button.OnClickListener(){
        	public void onClick(View v) {
        		toneGenerator.startTone(ToneGenerator.TONE_DTMF_6);
        	}        	
        });
        mid.setOnClickListener(new Button.OnClickListener(){
        	public void onClick(View v) {
        		// STOP is the only button sending a letter tone rather than a digit.
        		toneGenerator.startTone(ToneGenerator.TONE_DTMF_D);
        	}
        });
        right.setOnClickListener(new Button.OnClickListener(){
        	public void onClick(View v) {
        		toneGenerator.startTone(ToneGenerator.TONE_DTMF_9);
        	}
        });
        bl.setOnClickListener(new Button.OnClickListener(){
        	public void onClick(View v) {
        		toneGenerator.startTone(ToneGenerator.TONE_DTMF_8);
        	}        	
        });
        down.setOnClickListener(new Button.OnClickListener(){
        	public void onClick(View v) {
        		toneGenerator.startTone(ToneGenerator.TONE_DTMF_0);
        	}
        });
        br.setOnClickListener(new Button.OnClickListener(){
        	public void onClick(View v) {
        		toneGenerator.startTone(ToneGenerator.TONE_DTMF_2);
        	}
        });
        
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy; the field still points at the released generator
        // afterwards, so nothing may call startTone on it again.
        toneGenerator.release();
        super.onDestroy();
    }
    
}
