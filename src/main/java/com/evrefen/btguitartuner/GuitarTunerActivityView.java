/*
 * Draws a tuner screen and plays tuning notes. The screen has a guitar image, a row of six string
 * buttons, and Effect and Repeat buttons across the top. A touch going down highlights the string
 * column under the finger, and movement updates it. Lifting the finger releases the current static
 * MediaPlayer and plays that string from one of four sound sets, chosen by effect. onDraw
 * recomputes buttonWidth and the Effect and Repeat rectangles on every pass, and the touch
 * handlers read them. Before the first draw, those areas are therefore empty and columns are 10
 * pixels wide. repeatLoop and timelyRepeat chain the six notes on a second player through its
 * completion listener, and autoRepeat plays the ce set in sequence.
 */
package com.evrefen.btguitartuner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.logging.Handler;

public class GuitarTunerActivityView extends View{
    /**
     * gBitmap is the backdrop; bNormalBitmap and bPressedBitmap are the string buttons;
     * buttonNormalBitmap and buttonPressedBitmap skin the Effect and Repeat buttons.
     */
    private Bitmap bNormalBitmap, bPressedBitmap,buttonPressedBitmap,buttonNormalBitmap,gBitmap;
    /**
     * The source rectangles are fixed once in loadBitmaps; the destination rectangles are
     * rewritten on each onDraw, and effectDstRect and repeatDstRect also serve as touch hit areas.
     */
    private Rect srcBRect, dstBRect, srcGRect, dstGRect,effectDstRect,repeatDstRect,buttonSrcRect;
    private Context ctx;
    /**
     * Every player created by select is appended here. The list's size sets how many notes
     * autoRepeat plays, and only autoRepeat(false) clears it.
     */
    ArrayList<MediaPlayer> tunelist;
    private Paint text,buttonText;
    /**
     * pressed is the highlighted column (-1 for none) and selected is the last column played; both
     * come from x / (buttonWidth + 10), e.g. buttonWidth 110, x 250 gives 250 / 120 = 2, the third
     * button.
     */
    private int pressed, selected;
    /**
     * Looping state applied to each newly created player; also chooses the pressed or normal
     * bitmap for the Repeat button.
     */
    private boolean repeat;
    private float buttonHeight, buttonWidth;
    private int width, height;
    private GuitarTunerActivity gitarTunerActivity;
    /**
     * Set true right after mediaPlayer.release(); setRepeat and repeatLoop check it so they do not
     * touch a released player.
     */
    public boolean released;
	/**
	 * Static, so every instance of this view shares the same current note player.
	 */
	public static MediaPlayer mediaPlayer;
	/**
	 * Player for the current note of the timelyRepeat chain, kept apart from mediaPlayer.
	 */
	MediaPlayer repeatMediaPlayer = null;
	/**
	 * Values 0, 1 and 2 pick their own sound and label sets; any other value uses the fourth set.
	 */
	public int effect;
    Handler handler; 
    /**
     * Column the timelyRepeat chain plays next (0 to 5); it is not reset by repeatLoop, so a new
     * chain starts wherever the last one stopped.
     */
    int noteIndex=0;
    int repeatTimes=0;
    int countRepeat=0;
	
    public GuitarTunerActivityView(Context context) {
		super(context);	
		ctx = context;
		// The context must be a GuitarTunerActivity, otherwise this cast throws
		// ClassCastException.
		gitarTunerActivity = (GuitarTunerActivity) context;
		pressed = -1;
		selected = -1;
		effect = 0;
		repeat = false;
		released = true;
		// The player is prepared here but not started, so the first select has a player to
		// release.
		mediaPlayer = MediaPlayer.create(ctx, R.raw.ce);
		released = false;
		loadBitmaps();
		
	}

    private void loadBitmaps() {
		gBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.guitar);
		srcGRect = new Rect();
		dstGRect = new Rect();
		// Starting the source at (50, 50) crops the image's top-left margin before it is scaled
		// into dstGRect.
		srcGRect.left = 50;
		srcGRect.top = 50;
		srcGRect.right = gBitmap.getWidth();
		srcGRect.bottom = gBitmap.getHeight();

		bNormalBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.normal);
		bPressedBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.pressed);

		srcBRect = new Rect();
		dstBRect = new Rect();
		srcBRect.left = 100;
		srcBRect.top = 100;
		srcBRect.right = bNormalBitmap.getWidth();
		srcBRect.bottom = bNormalBitmap.getHeight();
		
		text = new Paint();
		text.setColor(Color.GREEN);
		text.setStyle(Style.FILL);
		text.setTextAlign(Align.CENTER);
		
		buttonText = new Paint();
		buttonText.setColor(Color.BLACK);
		buttonText.setStyle(Style.FILL);
		buttonText.setTextAlign(Align.CENTER);
		

		buttonNormalBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.button_normal);
		buttonPressedBitmap= BitmapFactory.decodeResource(ctx.getResources(), R.drawable.button_selected);
		
		buttonSrcRect= new Rect();
		// Crops 90 pixels from the left and 40 from the top of the Effect/Repeat button image.
		buttonSrcRect.left = 90;
		buttonSrcRect.right = buttonNormalBitmap.getWidth();
		buttonSrcRect.top = 40;
		buttonSrcRect.bottom = buttonNormalBitmap.getHeight();
		
		effectDstRect = new Rect();
		repeatDstRect = new Rect();
		tunelist = new ArrayList<MediaPlayer>();
	}

    /**
     * Points inside the Effect or Repeat areas leave the highlight alone; elsewhere y is ignored,
     * so a touch anywhere maps to a column, and an x past the sixth button gives an index onDraw
     * never highlights.
     */
    private void move(float x, float y) {
    	
    	if(effectDstRect.contains((int)x, (int)y)||repeatDstRect.contains((int)x, (int)y))
    	{
    		return;
    	}
    	pressed = (int) (x / (buttonWidth+10)); 
		this.invalidate();
    }
    
    /**
     * Effect and Repeat act on touch down and return before the string highlight is set, so
     * lifting the finger there plays nothing.
     */
    private void press(float x, float y) {
    	if(effectDstRect.contains((int)x, (int)y))
    	{
    		setEffect();
    		return;
    	}
    	if(repeatDstRect.contains((int)x, (int)y))
    	{
    		setRepeat();
    		return;
    	}
		pressed = (int) (x / (buttonWidth+10)); 
		this.invalidate();
    }
    
    @SuppressWarnings("deprecation")
	private void select(float x, float y) {
		if(effectDstRect.contains((int)x, (int)y)||repeatDstRect.contains((int)x, (int)y))
    	{
    		return;
    	}
    	
		// Clears the highlight, so the buttons redraw unpressed once the note starts.
		pressed = -1;
		selected = (int) (x / (buttonWidth+10));
		// The old player is released before the new one is created, so select never leaves two of
		// its notes playing at once.
		if (mediaPlayer != null) {
			released = true;
			mediaPlayer.release();
		} 
		
		
	    // effect picks the set and selected the note; indices 5 and above fall to the default
	    // sixth note, e.g. effect 2 with selected 3 plays R.raw.od.
	    if(effect==0){
	    	switch (selected){
			case 0:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.se);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 1:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.sa);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 2:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.sd);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 3:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.sg);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 4:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.sb);
				tunelist.add(mediaPlayer );
				
		    	break;
			default:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.se1);
				tunelist.add(mediaPlayer );
				
			}
	    }else if(effect==1){
	    	switch (selected){
			case 0:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.qeb);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 1:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.qab);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 2:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.qdb);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 3:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.qgb);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 4:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.qbb);
				tunelist.add(mediaPlayer );
				
		    	break;
			default:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.qeb1);
				tunelist.add(mediaPlayer );
				
			}
	    }else if(effect==2){
	    	switch (selected){
			case 0:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.oa);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 1:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.ob);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 2:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.oc);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 3:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.od);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 4:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.oe);
				tunelist.add(mediaPlayer );
				
		    	break;
			default:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.of);
				tunelist.add(mediaPlayer );
				
			}
	    }else{
	    	switch (selected){
			case 0:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.od1);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 1:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.od2);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 2:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.od3);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 3:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.od4);
				tunelist.add(mediaPlayer );
				
		    	break;
			case 4:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.od5);
				tunelist.add(mediaPlayer );
				
		    	break;
			default:
				
				mediaPlayer = MediaPlayer.create(ctx, R.raw.od6);
				tunelist.add(mediaPlayer );
				
			}
	    }
		released = false;
		try
		    {
		// With Repeat on, the note loops until the next select, repeatLoop or autoRepeat releases
		// it.
		mediaPlayer.setLooping(repeat);
		
		}catch(Exception e){
			e.printStackTrace();
		}
		mediaPlayer.start();
		this.invalidate();
    }
    
    private void setEffect() {
    	gitarTunerActivity.showEffectDialog();
	}
    
    /**
     * Plays the chain of string notes; i is the number of extra passes after the first, e.g.
     * repeatLoop(1) from noteIndex 0 plays 0..5 twice, then countRepeat reaches 2 > 1 and stops.
     */
    public void repeatLoop(int i){
    	Log.e("repeatLoop", "repeatLoop");
    	repeatTimes=i;
    	countRepeat=0;
    	if (mediaPlayer != null && !released) {
			released = true;
			mediaPlayer.release();
		} 
    	timelyRepeat();
    }
    
	/**
	 * Builds a player for noteIndex from the current effect set, starts it and hooks completion so
	 * the next string follows; each call plays exactly one note.
	 */
	public void timelyRepeat(){
		Log.e("timelyRepeat", "timelyRepeat");
		if(effect==0){
			Log.e("inside ", "----------------------4");
	    	switch (noteIndex){
			case 0:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.se);
				
		    	break;
			case 1:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.sa);
				
		    	break;
			case 2:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.sd);
				
		    	break;
			case 3:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.sg);
				
		    	break;
			case 4:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.sb);
				
		    	break;
			default:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.se1);
				
			}
	    }else if(effect==1){
	    	Log.e("inside ", "----------------------3");
	    	switch (noteIndex){
			case 0:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.qeb);
				
		    	break;
			case 1:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.qab);
				
		    	break;
			case 2:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.qdb);
				
		    	break;
			case 3:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.qgb);
				
		    	break;
			case 4:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.qbb);
				
		    	break;
			default:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.qeb1);
				
			}
	    }else if(effect==2){
	    	Log.e("inside ", "----------------------2");
	    	switch (noteIndex){
			case 0:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.oa);
				
		    	break;
			case 1:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.ob);
				
		    	break;
			case 2:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.oc);
				
		    	break;
			case 3:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.od);
				
		    	break;
			case 4:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.oe);
				
		    	break;
			default:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.of);
				
			}
	    }else{
	    	Log.e("inside ", "----------------------1");
	    	switch (noteIndex){
			case 0:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.od1);
				
		    	break;
			case 1:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.od2);
				
		    	break;
			case 2:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.od3);
				
		    	break;
			case 3:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.od4);
				
		    	break;
			case 4:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.od5);
				
		    	break;
			default:
				
				repeatMediaPlayer = MediaPlayer.create(ctx, R.raw.od6);
				
			}
	    }
			try
			    {
				 // A looping player does not report completion, so while repeat is true the chain
				 // stays on this note.
				 repeatMediaPlayer.setLooping(repeat);
				 repeatMediaPlayer.start();
				 
				 // each finished note plays the next string; after the sixth, start over until repeatTimes is reached
				 repeatMediaPlayer.setOnCompletionListener(new OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							// The finished player is released before timelyRepeat replaces
							// repeatMediaPlayer with the next note.
							if(repeatMediaPlayer!=null)
								{
								repeatMediaPlayer.release();
								}
							if(noteIndex<5)
							{
								Log.e("Inside", "Repeat loop  Size");
								noteIndex++;
								timelyRepeat();
							}	
							else if(noteIndex==5)
							{	
								Log.e("Inside", "new loop");
								noteIndex=0;
								 countRepeat++;
								// countRepeat counts finished passes, so repeatTimes 0 still plays
								// one full pass of six notes.
								if(countRepeat<=repeatTimes)
								{
								 timelyRepeat();
								}
							}
						}
					});
				  Thread.sleep(1);
			    }catch(InterruptedException e){
				e.printStackTrace();
			     }
		 
		 this.invalidate();
	}

	
	/**
	 * Plays tunelist.size() + 1 notes from the ce..celast set. Each note starts 100 ms after the
	 * previous one and releases it, and the calling thread sleeps between them. The last note plays
	 * on with looping off.
	 */
	public void autoRepeat(boolean on){
		if(!on){
		 // With on false the list is emptied first, so the loop below runs once and plays only ce.
		 tunelist.clear();
		}
		 repeat = on;
		 // The bound is read on each iteration, but the list does not change inside, e.g. size 2
		 // plays ce, ca, cd.
		 for(int i=0;i<=tunelist.size();i++){
			 // As in select(), the previous note is released before the next one is created.
			 if (mediaPlayer != null) {
				 released = true;
				 mediaPlayer.release();
			 }
			 switch (i){
				case 0:
			    	
					mediaPlayer = MediaPlayer.create(ctx, R.raw.ce);
			    	break;
				case 1:
					
					mediaPlayer = MediaPlayer.create(ctx, R.raw.ca);
			    	break;
				case 2:
					
					mediaPlayer = MediaPlayer.create(ctx, R.raw.cd);
			    	break;
				case 3:
					
					mediaPlayer = MediaPlayer.create(ctx, R.raw.cg);
			    	break;
				case 4:
					
					mediaPlayer = MediaPlayer.create(ctx, R.raw.cb);
			    	break;
				default:
				
					mediaPlayer = MediaPlayer.create(ctx, R.raw.celast);
				}
			 released = false;
			 
			 try
			    {
			      mediaPlayer.setLooping(repeat);
			      mediaPlayer.start();
			      Thread.sleep(100);
			    }catch(InterruptedException e){
				e.printStackTrace();
			     }
		 }
		 // The repeat field is also left false, so the Repeat button draws unpressed and later
		 // select calls do not loop.
		 repeat = false;
		 mediaPlayer.setLooping(repeat);
		 
		 this.invalidate();
	 }
		
	/**
	 * Toggles Repeat and, unless it has been released, restarts the current note with the new
	 * looping state. Exceptions from the player are printed and ignored, but the toggle has
	 * already taken effect.
	 */
	public void setRepeat(){
		Log.e("Inside ", "setRepeat method--------------");
		try	{
		 repeat = !repeat;
		 if (mediaPlayer != null && !released) {
			 mediaPlayer.setLooping(repeat);
			 mediaPlayer.start();
		 }
		 // Redraws so the Repeat button shows the new state.
		 this.invalidate();
		}catch(Exception e)	{
			e.printStackTrace();
		}
	}
		
	
   
    @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Geometry is recomputed on every draw from the view's current size; the touch handlers
		// read these results later.
		height = getHeight();
		width = getWidth();

		buttonHeight = height * 0.1f;
		// Integer division drops the remainder, e.g. width 725 gives 665 / 6 = 110; with a pitch
		// of buttonWidth + 10, width 720 puts lefts at 5, 125, …, 605 and the last right edge at
		// 715.
		buttonWidth = (width - 60) / 6;
		
		text.setTextSize(buttonHeight * 0.75f);

		dstGRect.left = 0;
		dstGRect.top = 0;
		dstGRect.right = width;
		// The guitar fills the full width and the top 86% of the height; the buttons start at 88%.
		dstGRect.bottom = (int) (height*0.86);
		canvas.drawBitmap(gBitmap, srcGRect, dstGRect, null);
		
		
		
		dstBRect.top = (int) (height*0.88);
		dstBRect.bottom = (int) (dstBRect.top + buttonHeight);
			
				for (int i = 0; i < 6; i++) {
					dstBRect.left = (int) (5 + i * (buttonWidth+10));
					dstBRect.right = (int) (dstBRect.left + buttonWidth);
					
					// Only the column held by press or move is drawn pressed; -1 or an index of 6
					// or more highlights none.
					if (pressed == i) {
						canvas.drawBitmap(bPressedBitmap, srcBRect, dstBRect, null);
					} else {
						canvas.drawBitmap(bNormalBitmap, srcBRect, dstBRect, null);
					}
					    // Sets 0 and 1 share the labels E A D G B E, while the others use their
					    // own; each label is centred horizontally with its baseline a quarter of
					    // the button height above the bottom.
					    if(effect==0){
						  switch (i){
							case 0:
								
								canvas.drawText("E", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 1:
								
								canvas.drawText("A", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 2:
								
								canvas.drawText("D", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 3:
								
								canvas.drawText("G", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 4:
								
								canvas.drawText("B", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 5:
								
								canvas.drawText("E", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
					      
						  }
					    }else if(effect==1){
					    	switch (i){
							case 0:
								
								canvas.drawText("E", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 1:
								
								canvas.drawText("A", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 2:
								
								canvas.drawText("D", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 3:
								
								canvas.drawText("G", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 4:
								
								canvas.drawText("B", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 5:
								
								canvas.drawText("E", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
					      
						  }
					    }else if(effect==2){
					    	switch (i){
							case 0:
								
								canvas.drawText("D", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 1:
								
								canvas.drawText("G", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 2:
								
								canvas.drawText("C", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 3:
								
								canvas.drawText("F", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 4:
								
								canvas.drawText("A", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 5:
								
								canvas.drawText("D", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
					      
						  }
					    }else{
					    	switch (i){
							case 0:
								
								canvas.drawText("D", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 1:
								
								canvas.drawText("A", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 2:
								
								canvas.drawText("D", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 3:
								
								canvas.drawText("F", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 4:
								
								canvas.drawText("A", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
							case 5:
								
								canvas.drawText("D", dstBRect.left + buttonWidth/2, dstBRect.bottom - buttonHeight*0.25f, text);
						    	break;
					      
						  }
					    }
					
				}
				
		// Both top buttons span 10% of the height; the same rectangles are the hit areas that
		// press, move and select test.
		effectDstRect.left = (int) (width*0.02);
		effectDstRect.right = (int) (width*0.3);
		effectDstRect.top = (int) (height*0.001);
		effectDstRect.bottom = (int) (height*0.1);
				
		repeatDstRect.left = (int) (width*0.7);
		repeatDstRect.right = (int) (width*0.99);
		repeatDstRect.top = (int) (height*0.001);
		repeatDstRect.bottom = (int) (height*0.1);
				
		// Text is 35% of the button height, and adding 0.4 × text size to the vertical centre
		// roughly centres the caps.
		buttonText.setTextSize(effectDstRect.height() * 0.35f);
		
		canvas.drawBitmap(buttonNormalBitmap, buttonSrcRect, effectDstRect, null);
		canvas.drawBitmap(repeat?buttonPressedBitmap:buttonNormalBitmap, buttonSrcRect, repeatDstRect, null);
		
		canvas.drawText("Effect", effectDstRect.left + effectDstRect.width()/2, effectDstRect.top + effectDstRect.height()/2+buttonText.getTextSize()*0.4f, buttonText);
		canvas.drawText("Repeat", repeatDstRect.left + repeatDstRect.width()/2, repeatDstRect.top  + repeatDstRect.height()/2+buttonText.getTextSize()*0.4f, buttonText);
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ){ 
		       // Down, move and up are consumed by returning true; Android only delivers the later
		       // move and up events after the down event is accepted.
		       if((event.getAction() == MotionEvent.ACTION_DOWN)||(event.getAction() == MotionEvent.ACTION_UP)||(event.getAction() == MotionEvent.ACTION_MOVE)){
		        	if(event.getAction() == MotionEvent.ACTION_DOWN){
		        		press(event.getX(),event.getY());
		        	}
		        	if(event.getAction() == MotionEvent.ACTION_UP){
		        		select(event.getX(),event.getY());
		        	}
		        	if(event.getAction() == MotionEvent.ACTION_MOVE){
		        		move(event.getX(),event.getY());
		        	}
		             
		             return true; 
		       } 
		       return super.onTouchEvent(event); 
		}
	
}
