/*
 * Runs a three-lane car game: the player steers a car sideways while obstacles and gifts fall
 * toward it. Startup loads the splash screen and sounds first, then the game and menu resources,
 * and switches to the start menu after three seconds. Each run has two loops. The engine's update
 * handler scrolls the road, adds score and handles collisions, while a background thread places
 * new sprites into 22 slots (0-17 cars, 18-21 gifts). The two loops share the public flags and the
 * lane and slot arrays. Pausing, restarting and the ads all go through the pause, end and start
 * menus, and a restart may wait until an interstitial is dismissed.
 */
package com.fennenix.android.speedrace;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Vibrator;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.physics.PhysicsHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.MenuScene.IOnMenuItemClickListener;
import org.andengine.entity.scene.menu.animator.AlphaMenuAnimator;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ScaleMenuItemDecorator;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.HorizontalAlign;

/**
 * Acts as the game activity, as the scene touch listener that moves the car between lanes, and as
 * the ad listener whose dismiss callback carries on the action that showed the interstitial.
 */
public class Main extends LayoutGameActivity implements IOnSceneTouchListener , AdListener
{
	
	////////////////////////////////adMob////////////////////////////////
	private InterstitialAd interstitial;
	////////////////////////////////Camera////////////////////////////////
	public Camera camera;
	/**
	 * All positions use this 480 by 800 space. The lane tests split it into thirds at x 160 and
	 * 320.
	 */
	public float CAMERA_WIDTH = 480;
	public float CAMERA_HEIGHT = 800;
	
	
	 ////////////////////////////////Gameplay Variables////////////////////////////////
	public float CarY = 550; 										// played car Y axis
	/**
	 * The three lane x values fall one in each third of the screen: 56 is below 160, 195 is
	 * between 160 and 320, and 333 is 320 or more. The lane-freeing and steering tests depend on
	 * this.
	 */
	public float Lane1X = 56;										//played car Lane 1 X axis
	public float Lane2X = 195;										//played car Lane 2 X axis
	public float Lane3X = 333;										//played car Lane 3 X axis
	
	/**
	 * One value drives three things. It sets how fast the background scrolls, the y velocity given
	 * to each new obstacle, and the insertion thread's pause of 3000 minus speed milliseconds,
	 * which is 2820 ms at the start.
	 */
	public float CurrentSpeed = 180;								// Started at 180 Speed
	public float PreviousSpeed = 0;								// Stores speed before speedboost
	public float MaxSpeed = 2000;									// Set to 2000 Maximum
	/**
	 * This is added on every update while CurrentSpeed is at most MaxSpeed. After 1000 updates the
	 * speed has grown by 30. The last step may go 0.03 past 2000.
	 */
	public float SpeedIncrement = 0.03f;							// 0.03f
	
	/**
	 * This is the number of updates between score additions. The speed boost drops it to 6, so
	 * score is added twice as often until the boost ends.
	 */
	public float SkipsMax = 12;									// max number of skips = default 12
	/**
	 * The number of seconds the MoveXModifier takes to slide the car from one lane to the next.
	 */
	public float TransitionSpeed = 0.2f;
	
	public int score = 0;											// Score count
	/**
	 * Counts updates since the last score addition and resets to 0 whenever it reaches SkipsMax.
	 */
	public int Skips = 0; 											// Current number of skips
	/**
	 * Stays in the range 0 to 5, matching the five Life icons. A car hit at 0 ends the game, so
	 * with 3 lives the fourth hit is fatal.
	 */
	public int Lives = 3;  										// number of lives = default 3
	/**
	 * Rebuilt by initGameSceneResources for every run. The game loop writes its mParallaxValue
	 * directly.
	 */
	public AutoVerticalParallaxBackground auto_background = null;  // Background for the scene
	
	/**
	 * Each flag is set by the insertion thread when it places a sprite in that lane. It is cleared
	 * by the game loop when that sprite leaves the screen or is hit, and by PauseGame and
	 * GamePlayReset. The thread puts nothing in a lane while its flag is set.
	 */
	public boolean Lane1Occupied = false;							// Indicates if lane is occupied by an obstacle
	public boolean Lane2Occupied = false;							// Indicates if lane is occupied by an obstacle
	public boolean Lane3Occupied = false;							// Indicates if lane is occupied by an obstacle
	/**
	 * Setting this to true stops the game-loop work, ends the insertion thread's while loop and
	 * ends the boost countdown thread.
	 */
	public boolean GameEnded = false;								// Indicates if game ended
	public boolean BackgroundScrollStopped = false; 				// Indicates if background is stopped
	/**
	 * While this is true, the insertion thread polls every 10 ms instead of placing sprites.
	 */
	public boolean SpriteInsertionPaused = false;					// Indicates if sprite insertion is paused
	public boolean GamePaused = false;								// Indicates if game is paused
	public boolean GameStarted = false;							// Indicates if game started
	/**
	 * Set only for the length of the speed boost. While it is set, hitting a car scores 100
	 * instead of costing a life.
	 */
	public boolean NoCrash = false;								// Indicates if speed boost is active => crashes score instead
	
	////////////////////////////////Threads Defining////////////////////////////////
	public Thread SpriteInsertion;									// Thread to handle creation of obstacles => cars

	////////////////////////////////Cars Regions////////////////////////////////
	public String[] Cars;																				// Cars images names in array
	/**
	 * The explosion image that replaces the car when the game is lost.
	 */
	public ITexture BoomTexture;	
	public ITextureRegion BoomTextureRegion;
	/**
	 * Created anew at each game over and placed up and to the left of the car's last position.
	 */
	public Sprite Boom;
	public ITexture CarTexture;																		// player car texture
	public ITextureRegion CarTextureRegion;															// player car texture region
	/**
	 * There are 22 entries. Indexes 0-17 are the car images in Cars order and 18-21 are the four
	 * gift images, and the game loop picks the effect of a hit by this index.
	 */
	public ITexture[] ObstacleTexture;																	// Obstacle car textures
	public ITextureRegion[] ObstacleTextureRegion;														// Obstacle car textures regions
	public Sprite Car;  																				// played Car Sprite
	/**
	 * An entry is non-null only while its sprite is on the game scene, so each of the 22 images is
	 * on screen at most once.
	 */
	public Sprite[] Obstacle;																			// Array of sprites to fill with Obstacle game regions
	/**
	 * A value of 1 marks a slot as taken, and the insertion thread then picks another one. The
	 * game loop sets it back to 0 when it removes the sprite.
	 */
	public int[] ObstacleInUse;																		// Indicates if obstacle is in use or not
	
	////////////////////////////////Life for lives review////////////////////////////////
	public ITexture LifeTexture;
	public ITextureRegion LifeTextureRegion;
	/**
	 * Five icons, 55 px apart from x 20 to 240. The first three are attached at the start of a
	 * run, and icon i is visible while Lives is greater than i.
	 */
	public Sprite[] Life;  																			// life sprite
	/**
	 * These index copies let the delayed helper threads read which icon to blink or remove after
	 * the game loop has already changed Lives.
	 */
	public int GainedLifeIndex; 
	public int LostLifeIndex;
	
	////////////////////////////////Sound Management////////////////////////////////
	public Sound scoretickendtickermusic;
	public Music gamestartmusic;																		// Menu main screen music
	public Music buttonpressmusic;																		// Button press music
	public Music pauseresumemusic;																		// Pause - Resume music
	public Music carmovemusic;																			// Car moving music
	public Music carspeedingmusic;																		// Car speeding 
	public Music carswipemusic;																		// car changing lane music
	public Music carcrashmusic; 																		// crash occur music 
	public Music scoretickmusic;	                                                                    // Score ticking 
    /**
     * Played once after the end-screen score count-up finishes.
     */
    public Music scoretickendmusic;
    public Music clocktickmusic;																		// Clock tick
    /**
     * Loaded from the same asset as scoretickendmusic. Played when a life is gained and when a
     * speed boost starts.
     */
    public Music lifegainmusic;  
	public Vibrator vibrator;																			// Vibrator to control vibrations
	
	/////////////////Pause Game features////////////////////////////
	
	public ButtonSprite GamePauseButton;
	public ITexture GamePauseTexture;
	public ITexture PauseResumeButtonTexture;
	public ITextureRegion GamePauseTextureRegion;
	public ITextureRegion PauseResumeButtonTextureRegion;
	
	///////////////End Game Features///////////////////////////////
	public ITexture PlayAgainButtonTexture;
	public ITextureRegion PlayAgainButtonTextureRegion;
	
	///////////////Start Game/////////////////////////////
	public ITexture PlayButtonTexture;
	public ITextureRegion PlayButtonTextureRegion;
	
	
    
    ////////////////////////////////Background Textures////////////////////////////////
	public ITexture parallax_background;
	public ITextureRegion background_region;

	////////////////////////////////Scenes////////////////////////////////
	public Scene gameScene;
	public Scene splashScene;
	/**
	 * Created anew by initGameHUD for each run and set as the camera's HUD, so the score, lives
	 * and pause button draw above the game scene.
	 */
	public HUD gameHUD;
    
    ////////////////////////////////Splash Screen Resources////////////////////////////////
    public Sprite splash;   						                                               //Splash
    public BitmapTextureAtlas splashTextureAtlas; 						                          //Splash
    /**
     * Also used as the start menu background, so this atlas stays loaded after the splash is gone.
     */
    public ITextureRegion splashTextureRegion;								                      //Splash
    ////////////////////////////////Intro Resources////////////////////////////////
    public BitmapTextureAtlas IntroTextureAtlas;
    public ITextureRegion StartButtonTextureRegion;
   
    ////////////////////////////////Fonts and Text src////////////////////////////////
	public Font font;
	public Font endtitlefont;
	public Font endscorefont;
	public Font gifttimefont;
	public Font tickscorefont;
	
	/**
	 * In AndEngine, the string passed when a Text is built sets the most characters later setText
	 * calls may use. This score text allows up to 10 digits.
	 */
	public Text scoreText;
	public Text gameendText;
	public Text gameendscoreText;
	public Text gifttimescoreText;
	public Text tickscoreText;
	
	////////////////////////////////other////////////////////////////////
	public PhysicsHandler physicsHandler; 							// Moves the latest inserted obstacle
	
	////////////////////////////////Menus////////////////////////////////
	public MenuScene PauseMenu;
	public MenuScene StartMenu;
	public MenuScene EndMenu;
	
	/**
	 * The menu listeners switch on these IDs. The pause menu uses 0 for resume and 1 for restart,
	 * and the end and start menus use 0 for their single item.
	 */
	public IMenuItem ResumeMenuItem;
	public IMenuItem RestartMenuItem;
	public IMenuItem EndRestartMenuItem;
	public IMenuItem StartMenuItem;
	
	/**
	 * The pause and end backgrounds share background_region from the street texture, and the start
	 * background reuses the splash image.
	 */
	public Sprite PauseBackgroundSprite;
	public Sprite EndBackgroundSprite;
	public Sprite StartBackgroundSprite;

	/**
	 * Fixes a full-screen portrait view of the 480 by 800 camera, which the fill policy stretches
	 * to the display. Music and sound are both enabled because initMusic creates Music objects and
	 * one Sound.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() 
	{
		camera=new Camera(0,0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), camera);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		return engineOptions;
	}
	
	/**
	 * The first interstitial is requested here, before the engine creates any resources, so it can
	 * be ready by the first back press or restart.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		////////adMob
	    InitInterstitialAd();
	}
	
	/**
	 * Builds and loads a new interstitial. onDismissScreen calls it again after an ad is shown, so
	 * a fresh ad is ready next time.
	 */
	public void InitInterstitialAd()
	{
		interstitial = new InterstitialAd(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");     
		AdRequest adRequest = new AdRequest(); 
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(this);
	}
	
	/**
	 * Only the splash image and the sounds load here. initMusic has to run before onCreateScene
	 * because loadSplashScene starts the menu music.
	 */
	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		initSplashSceneResources();
		initMusic();
		pOnCreateResourcesCallback.onCreateResourcesFinished();		
	}

	/**
	 * The splash scene is the first one shown, and the game and menus are built later in
	 * onPopulateScene.
	 */
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		loadSplashScene();
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);	
	}
	
	/**
	 * Game and menu resources load while the splash is visible. initGameSceneResources runs first
	 * because the menu backgrounds use the background_region it creates.
	 */
	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		initGameSceneResources();
		initGameMenusResources();
		// This timer fires once, three seconds after it is registered. It removes itself, shows
		// the start menu and drops the splash scene.
		this.mEngine.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() 
		{			
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) 
			{
				Main.this.mEngine.unregisterUpdateHandler(pTimerHandler);
			    mEngine.setScene(StartMenu);
			    splashScene.detachSelf();
			    new Thread(new Runnable() {
					@Override
					public void run() {
						// The play button blinks 15 times, each a 0.2 s fade-in after an instant
						// fade-out, for about 3 s in all.
						final LoopEntityModifier blinkModifier = new LoopEntityModifier(
								new SequenceEntityModifier(
										new FadeOutModifier(0),
										new FadeInModifier(0.2f)),	15
									);	
							StartMenuItem.registerEntityModifier(blinkModifier);	
					}
			    }).start();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();	
	}
	
	/**
	 * The menu music starts here and keeps looping through the splash and the start menu.
	 */
	public void loadSplashScene()
	{
		gamestartmusic.play(); 
		splashScene = new Scene();
	    splashScene.attachChild(splash);
	}
	
	/**
	 * Builds one run. A new scene gets the background and the player car, the HUD is set up, and
	 * then touch and per-frame handlers are hooked in. A new insertion thread is created each
	 * time, since a Thread can only be started once.
	 */
	public void loadGameScene()
	{
		gameScene = new Scene();
		gameScene.setBackground(auto_background);
		gameScene.attachChild(Car);
		initGameHUD();

        gameScene.setOnSceneTouchListener(this);
		// The handler runs on every engine update that reaches gameScene. All frame logic is in
		// HandleGamePlayUpdates.
		gameScene.registerUpdateHandler(new IUpdateHandler()
		{ 
			@Override
			public void reset() 
			{
				
			}

			@Override
			public void onUpdate(float pSecondsElapsed) 
			{
				HandleGamePlayUpdates(pSecondsElapsed);
			}	
		}); 
	    initSpriteInsertionThread();
	    SpriteInsertion.start();
	    // The scene is also registered straight with the engine, so it is updated even while a
	    // menu is the current scene. GamePlayReset unregisters it before disposing it.
	    mEngine.registerUpdateHandler(gameScene);
	}
	
	
	/**
	 * Runs once per update. While the game is running and not paused, it scans all 22 slots. A
	 * sprite below the bottom edge frees its lane and slot. A sprite touching the car is removed
	 * and takes effect by index: 0-17 cars, 18 +100, 19 an extra life, 20 a speed boost, 21 +500.
	 * After the scan it scrolls the road and adds score.
	 */
	public void HandleGamePlayUpdates(float pSecondsElapsed)  ///////////// Game Loop
	{ 
         	if(GameEnded == false)											// Game didn't END
         	{
         		if(GamePaused == false)										// Game isn't PAUSED	
         		{
         			// The loop bound of 21 matches the 22-entry Obstacle and ObstacleInUse arrays.
         			for(int n = 0; n<=21; n++)								// detach unnecessary sprites
            		{
         				// An exception on one slot is caught and ignored, and the scan moves on to
         				// the next slot.
         				try
         				{
         					if(Obstacle[n] != null)
         					{
         						// The sprite's top edge is past y 800, so the whole sprite has
         						// left the bottom of the screen.
         						if (Obstacle[n].getY() > CAMERA_HEIGHT) 
			         			{	
         							float ObstacleX = Obstacle[n].getX();
			         				// Lane is found from x by thirds of the screen: below 160,
			         				// 160-320, 320 and above. An x of exactly 160 matches no
			         				// branch, and no lane or gift stands there.
			         				if (ObstacleX < CAMERA_WIDTH/3)
			         					Lane1Occupied = false;
			         				else if(ObstacleX > CAMERA_WIDTH/3 && ObstacleX < 2*CAMERA_WIDTH/3)
			         					Lane2Occupied = false;
			         				else if(ObstacleX >= 2*CAMERA_WIDTH/3)
			         					Lane3Occupied = false;
			         				gameScene.detachChild(Obstacle[n]);			
		                			Obstacle[n] = null;
		                			// With the slot cleared, the insertion thread may reuse this
		                			// image.
		                			ObstacleInUse[n] = 0;
			         			}  
         						// A hit frees the lane and slot just as leaving the screen does,
         						// before the hit takes effect.
         						if(Car.collidesWith(Obstacle[n]) == true)		// collision with one of the obstacles
         						{
         							float ObstacleX = Obstacle[n].getX();
			         				if (ObstacleX < CAMERA_WIDTH/3)
			         					Lane1Occupied = false;
			         				else if(ObstacleX > CAMERA_WIDTH/3 && ObstacleX < 2*CAMERA_WIDTH/3)
			         					Lane2Occupied = false;
			         				else if(ObstacleX >= 2*CAMERA_WIDTH/3)
			         					Lane3Occupied = false;         						
			         				gameScene.detachChild(Obstacle[n]);			
		                			Obstacle[n] = null;
		                			ObstacleInUse[n] = 0;
		                			// Indexes 0-17 are cars, and 18 and up are gifts.
		                			if(n <= 17)								// cars
		                			{				
		                				if(NoCrash == false)				// no gift
		                				{
		                					// At Lives 0 the hit ends the game. Scrolling and car
		                					// sounds stop, the car is swapped for the explosion,
		                					// and GameEnded plus the interrupt make the insertion
		                					// thread leave its loop.
		                					if(Lives == 0)  					// Lose Condition
		                					{
		                						auto_background.setPaused(true);
			                					vibrator.vibrate(300);
			                					PauseMusic(carmovemusic);
			                					PauseMusic(carspeedingmusic);
			                					gameScene.detachChild(Car);			
				        	                	// The explosion is placed one car width to the left
				        	                	// and half a car height above the car's top-left
				        	                	// corner.
				        	                	Boom = new Sprite(Car.getX() - Car.getWidth(),Car.getY() - Car.getHeight()/2,BoomTextureRegion, getVertexBufferObjectManager());
				        	                	carcrashmusic.play();
			                					gameScene.attachChild(Boom);	
			                					GameEnded = true;
			                					GameStarted = false;
			                					SpriteInsertion.interrupt();
			                					(new Thread(new Runnable() 
			                					{
			                						public void run() 
			                						{
			                							// After a 1.5 s wait so the explosion can be seen,
			                							// this thread hides the HUD and shows the end menu.
			                							ThreadSleeper(1500);
				                						gameHUD.setVisible(false);
				                	                	mEngine.setScene(EndMenu);
				                	                	gameScene.detachSelf();	
				                	                	scoretickendtickermusic.play();
				                	                	// Counts the shown score up from 0 to the final
				                	                	// score inclusive, about 1 ms per step, and centers
				                	                	// it again each time because its width changes. A
				                	                	// score of 2500 takes 2501 steps, at least 2.5 s.
				                	                	for(int k = 0; k<=score;k++)
				                	                	{
				                	                		ThreadSleeper(1);
				                	                		gameendscoreText.setText(""+k);
				                	                		gameendscoreText.setPosition((CAMERA_WIDTH - gameendscoreText.getWidth())*0.5f, (CAMERA_HEIGHT - gameendscoreText.getHeight())*0.25f);
				                	                	}
				                	                	scoretickendtickermusic.stop();
				                	                	scoretickendmusic.play();	
				                	                	// The menu music is rewound so the end screen plays
				                	                	// it from the start.
				                	                	gamestartmusic.seekTo(0);
				                	                	gamestartmusic.play();	                	            
			                						}
			                					})).start();
			                					// Leaving here skips the remaining slots and the
			                					// scroll and score step for this update.
			                					return;
		                					}
		                					else							// One Life Loss no Lose Condition
		                					{
		                						vibrator.vibrate(300);
		                						// Scrolling stops and insertion pauses for the 2 s
		                						// penalty. The later steps reset the road offset and
		                						// blink the car 8 times, 0.5 s each, which lasts 4
		                						// s.
		                						BackgroundScrollStopped = true;
		                						SpriteInsertionPaused = true;
		                						auto_background.mParallaxValue = 0.0f;
		                						PauseMusic(carmovemusic);
	    			                	    	PauseMusic(carspeedingmusic);
	    			                	    	carcrashmusic.play();
	    			                	    	final LoopEntityModifier blinkModifier = new LoopEntityModifier(
		                								new SequenceEntityModifier(
		                									new FadeOutModifier(0.25f),
		                									new FadeInModifier(0.25f)),	8
		                								);
	    			                	    	Car.registerEntityModifier(blinkModifier);
	    			                	    	// LostLifeIndex takes the new Lives value, which is
	    			                	    	// also the index of the rightmost visible icon. With
	    			                	    	// 3 lives Life[0..2] show, and after a hit Life[2]
	    			                	    	// is removed. The field copy lets the delayed thread
	    			                	    	// read the index.
	    			                	    	Lives--;
	    			                	    	LostLifeIndex = Lives;
	    			                	    	(new Thread(new Runnable() 
			                						{
			                							public void run() 
			                							{
				                							// After 2 s, this thread removes the icon under the
				                							// engine lock, because HUD children are changed off
				                							// the update thread. It then restarts scrolling,
				                							// insertion and the engine sound.
				                							ThreadSleeper(2000);
				                							mEngine.getEngineLock().lock();
				                							gameHUD.detachChild(Life[LostLifeIndex]);
				                							mEngine.getEngineLock().unlock();
				                							BackgroundScrollStopped = false;
				                							SpriteInsertionPaused = false;
				                							carmovemusic.play();
			                							}
			                						})).start();
		                					}
		                				}
		                				else  // NoCrash = True
		                				{
		                	                // A car hit during the boost gives 100 points and a
		                	                // short buzz instead of costing a life.
		                	                vibrator.vibrate(100);		                	                
		                	                scoretickmusic.play();
		                	                addToScore(100);
		                	                (new Thread(new Runnable() 
			                				{
			                					public void run() 
			                					{
			                						tickscoreText.setText("+100");
			                						mEngine.getEngineLock().lock();
			                						gameScene.attachChild(tickscoreText);
			                						mEngine.getEngineLock().unlock();
			                						ThreadSleeper(700);
			                						mEngine.getEngineLock().lock();
			                						gameScene.detachChild(tickscoreText);	
			                						mEngine.getEngineLock().unlock();
			                					}
			                				})).start();    
		                	                BlinkScore();	                		                	                
		                				}
		                			}
		                			else // gift
		                			{
		                				// Gift 18 gives 100 points, with the same label and score
		                				// blink as a car hit during the boost.
		                				if(n == 18)
		                				{
		                					scoretickmusic.play();
		                	                addToScore(100);
		                	                (new Thread(new Runnable() 
			                				{
			                					public void run() 
			                					{
			                						tickscoreText.setText("+100");
			                						mEngine.getEngineLock().lock();
			                						gameScene.attachChild(tickscoreText);
			                						mEngine.getEngineLock().unlock();
			                						ThreadSleeper(700);
			                						mEngine.getEngineLock().lock();
			                						gameScene.detachChild(tickscoreText);	
			                						mEngine.getEngineLock().unlock();
			                					}
			                				})).start();    
		                	                BlinkScore();	                		                	                		                	                
		                				}
		                				else if(n == 19)
		                				{
		                					// Life[Lives] is the next hidden icon, so with 3 lives
		                					// Life[3] at x 185 is shown and Lives becomes 4. At 5
		                					// lives this gift has no effect beyond the shared
		                					// vibration.
		                					if(Lives < 5)
		                					{
		                						lifegainmusic.play();
		                						gameHUD.attachChild(Life[Lives]);
		                						GainedLifeIndex = Lives;
				                				(new Thread(new Runnable() 
				                				{
				                					public void run() 
				                					{
				                						// The new icon blinks 3 times, each a 0.25 s
				                						// fade-out and a 0.25 s fade-in, which is 1.5 s.
				                						final LoopEntityModifier blinkModifier = new LoopEntityModifier(
				                								new SequenceEntityModifier(
				                									new FadeOutModifier(0.25f),
				                									new FadeInModifier(0.25f)),	3
				                								);
					                					Life[GainedLifeIndex].registerEntityModifier(blinkModifier);	
				                					}
				                				})).start();
		                						Lives++;
		                					}
		                				}
		                				else if(n == 20)
		                				{	
		                					// A second boost gift during a boost does nothing.
		                					// Otherwise the speed is saved and raised by 1000 (500
		                					// becomes 1500), and score adds every 6 updates.
		                					if(NoCrash == false)
		                					{
		                						NoCrash = true;  
		                						lifegainmusic.play();
		                						PauseMusic(carmovemusic);
		                                        PreviousSpeed = CurrentSpeed;
		                						CurrentSpeed += 1000;
		                						SkipsMax = 6;
		                						(new Thread(new Runnable() 
		                						{
                									// Shows "SPEED BOOST !" for 700 ms, then counts 150
                									// down to 0 at 80 ms per step, about 12 s. While
                									// paused, each step sleeps an extra 10 ms. If the
                									// game ends, the thread returns before restoring
                									// anything.
                									public void run() 
                									{
                										carspeedingmusic.play();
                										gifttimescoreText.setText("SPEED BOOST !");
		                								mEngine.getEngineLock().lock();
		                								gameScene.attachChild(gifttimescoreText);
		                								mEngine.getEngineLock().unlock();
                										ThreadSleeper(700);
		                								clocktickmusic.play();
                										for(int n =150;n>=0;n--)
                										{
                											if(GamePaused == true)
                												ThreadSleeper(10);
                											if(GameEnded == true)
                												return;
                											gifttimescoreText.setText(""+n);
                											ThreadSleeper(80);
                										}
                										PauseMusic(clocktickmusic);
                										mEngine.getEngineLock().lock();
                										gameScene.detachChild(gifttimescoreText);
                										mEngine.getEngineLock().unlock();
                										// The saved speed comes back, so any speed gained
                										// during the boost is dropped. The engine sound
                										// restarts only if the game is not paused.
                										CurrentSpeed = PreviousSpeed;
                										SkipsMax = 12;
                										PauseMusic(carspeedingmusic);
                										if(!(GamePaused))
                												carmovemusic.play();
                										NoCrash = false; 
                									}
                								})).start(); 	                						
		                					}
		                				}
		                				else if(n == 21)
		                				{
		                					scoretickmusic.play();
		                					scoretickmusic.play();
		                	                addToScore(500);
		                	                (new Thread(new Runnable() 
			                				{
			                					public void run() 
			                					{
			                						tickscoreText.setText("+500");
			                						mEngine.getEngineLock().lock();
			                						gameScene.attachChild(tickscoreText);
			                						mEngine.getEngineLock().unlock();
			                						ThreadSleeper(700);
			                						mEngine.getEngineLock().lock();
			                						gameScene.detachChild(tickscoreText);	
			                						mEngine.getEngineLock().unlock();
			                					}
			                				})).start();    
		                	                BlinkScore();	                		                	                
		                				}
		                				// Every gift, including a life gift taken at 5 lives,
		                				// gives a 100 ms vibration.
		                				vibrator.vibrate(100);
		                			}
			         			}
         					}
         				}
         				catch(Exception e)
         				{
         					
         				}
            		}
         			// While a life-loss penalty or a pause is active, the road offset is held at 0
         			// on every update.
         			if(BackgroundScrollStopped)
    				{
                		auto_background.mParallaxValue = 0.0f;
    				}
         			else
         			{
 	            		if(CurrentSpeed <= MaxSpeed)
	            			CurrentSpeed += SpeedIncrement;
	            		// The per-addition score grows with speed, with a minimum of 1. At speed
	            		// 180, 180*4/2000 is 0.36, which rounds to 0 and is raised to 1. At 1000
	            		// it is 2, and at 2000 it is 4.
	            		int ScoreIncrement = Math.round((CurrentSpeed*4)/MaxSpeed);
	            		if(ScoreIncrement == 0)  // lets score counting get a minimum of one
	            			ScoreIncrement = 1;
	            		Skips++;
	            		if(Skips >= SkipsMax)
	            		{ 
	            			addToScore(ScoreIncrement);
	            			Skips = 0;
	            		}
	            		// The offset moves by speed times the frame time, so the scroll rate
	            		// follows the frame time. At 180 over a 0.016 s frame it moves by 2.88.
	            		auto_background.mParallaxValue += CurrentSpeed*pSecondsElapsed;
    				}  	               
         		}
         	}
    }
	
	/**
	 * Blinks the score twice, each a 0.25 s fade-out and a 0.25 s fade-in. The work runs on a new
	 * thread that only registers the modifier.
	 */
	public void BlinkScore()
	{
		(new Thread(new Runnable() 
		{
			public void run() 
			{
				final LoopEntityModifier blinkModifier = new LoopEntityModifier(
					new SequenceEntityModifier(
					new FadeOutModifier(0.25f),
					new FadeInModifier(0.25f)),	2
				);	
				scoreText.registerEntityModifier(blinkModifier);	
			}
		})).start();   
	}

	/**
	 * The menu music restarts on resume only when the end screen or the start menu is showing. A
	 * paused run stays silent until the player picks resume.
	 */
	@Override
	public void onResumeGame() 
	{
		if(isGameLoaded() && GameEnded) 
		{
			gamestartmusic.play();
		} 
		else if(isGameLoaded() && !GameStarted) 
		{
			gamestartmusic.play();
		} 
		
		super.onResumeGame();
	}
	
	/**
	 * When the activity pauses during a run, the game is paused under the engine lock, since
	 * PauseGame swaps scenes and removes obstacles. Outside a run, only the menu music is paused.
	 */
	@Override
    public void onPauseGame() 
	{
        if(GameStarted)	
        {
            mEngine.getEngineLock().lock();
            PauseGame();
            mEngine.getEngineLock().unlock();
        }	
        else
        	PauseMusic(gamestartmusic);
        if(GameEnded)
        	PauseMusic(gamestartmusic);
        	
        super.onPauseGame();
    }
	
	@Override 
	public void onGameCreated() 
	{
		super.onGameCreated();
	}
	
	@Override
	public void onStop(){
		super.onStop();
	}
	
	/**
	 * GameEnded ends the insertion loop and any boost countdown before the engine stops. When the
	 * game was loaded, System.exit ends the process, so super.onDestroy only runs if loading had
	 * not finished.
	 */
	@Override
	protected void onDestroy()
	{
		GameEnded = true;
		this.mEngine.stop();
		if (this.isGameLoaded()) 
		{
			System.exit(0); 
		}
		super.onDestroy();
	}
	
	/**
	 * The layout holds both the render surface named below and the banner ad view loaded by the
	 * start listener.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.game_layout;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.SurfaceViewId;
	}
		
    ////////////////////////////////Pause Music if it was playing////////////////////////////////
    public void PauseMusic(Music music)
    {
		// Only a track that is playing is paused, so callers can pass any track without checking
		// its state first.
		if(music.isPlaying())
	  		 music.pause();
    }
   /////////////////////////////////////////////////////////////////Touch Control for car//////////////////////////////////////////////////////////////////////////////////
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		// Steering reacts to move and up events at or below y 460, and only after the game has
		// ended is a touch left unhandled. The touch's third of the screen is compared with the
		// car's. If they are the same, nothing moves. Otherwise the car slides one lane toward the
		// touch, so from lane 1 (x 56) a touch at x 400 only reaches lane 2 (195).
		if(GameEnded == false)
		{
			if(pSceneTouchEvent.isActionMove() || pSceneTouchEvent.isActionUp()) 
			{			 
				float CurrentX = Car.getX();
				float NewX = pSceneTouchEvent.getX();	
				float NewY = pSceneTouchEvent.getY();	
				
				if(NewY>= CarY-90)
				{
					// The car's left x is what gets compared, and since all three lane values lie
					// inside their thirds, a car at rest is always found in its own lane.
					if((NewX <= CAMERA_WIDTH/3 && CurrentX <= CAMERA_WIDTH/3)
							|| (NewX >= 2*CAMERA_WIDTH/3 && CurrentX >= 2*CAMERA_WIDTH/3)
							|| (NewX >= CAMERA_WIDTH/3 && NewX <= 2*CAMERA_WIDTH/3 && CurrentX >= CAMERA_WIDTH/3 && CurrentX <= 2*CAMERA_WIDTH/3))
					{
						return true;
					}
					if(NewX > CurrentX){
						
						carswipemusic.play();
						vibrator.vibrate(30);
						// A rightward touch from lane 3 still plays the swipe sound and buzz, but
						// no branch matches, so the car stays where it is.
						if(CurrentX < CAMERA_WIDTH/3) // 1st Lane
						{
							Car.registerEntityModifier(new MoveXModifier(TransitionSpeed, CurrentX, Lane2X));		
						}
						else if(CurrentX > CAMERA_WIDTH/3 && CurrentX < 2*CAMERA_WIDTH/3) // 2nd Lane
						{
							Car.registerEntityModifier(new MoveXModifier(TransitionSpeed, CurrentX, Lane3X));		
						}
					}
					else if(NewX < CurrentX)
					{
						carswipemusic.play();
						vibrator.vibrate(30);
						if(CurrentX > CAMERA_WIDTH/3 && CurrentX < 2*CAMERA_WIDTH/3) // 2nd Lane
						{
							Car.registerEntityModifier(new MoveXModifier(TransitionSpeed, CurrentX, Lane1X));		
						}
						else if(CurrentX > 2*CAMERA_WIDTH/3) // 3rd Lane
						{
							Car.registerEntityModifier(new MoveXModifier(TransitionSpeed, CurrentX, Lane2X));		
						}
					}				
				} 

			    // Move and up events are handled in full while the game runs, so the scene passes
			    // them on to nothing else.
			    return true;
			} 
		}
		return false;
	}
	
/////////////////////Override back key function/////////	
	
	@Override
	public void onBackPressed() 
	{
		// During a running, unpaused game, back pauses it. In any other state, back shows the
		// interstitial if it is ready, and its dismissal then finishes the activity. Otherwise the
		// default back handling runs.
		if(GameStarted && GamePaused == false) 
		{ 
			pauseresumemusic.play();
			PauseGame();
		}   	
		else
		{				
			if (interstitial.isReady())
		     {
				interstitial.show();
				EndProgAdAppeared = true;
		     }
		     else
				super.onBackPressed(); 
		}
	}
	
	
	//////////////////////////////////////////////Pause game//////////////////////
	
	public void PauseGame()
	{
		// Pausing removes every obstacle and clears all lanes and slots, so the road is empty on
		// resume. Insertion and scrolling stop, and the pause menu replaces the game scene.
		PauseMusic(carmovemusic);
		PauseMusic(carspeedingmusic);
		PauseMusic(carcrashmusic);
		PauseMusic(clocktickmusic);
		GamePauseButton.setVisible(false);
		Lane1Occupied = false;
		Lane2Occupied = false;
		Lane3Occupied = false;
		for(int n = 0; n<=21; n++)
		{			
			if(Obstacle[n] != null)
			{        			
				gameScene.detachChild(Obstacle[n]);
                Obstacle[n] = null;
                ObstacleInUse[n] = 0;
			}
		}
		// These flags are set before the scene swap, so the next update makes no game-loop
		// changes.
		SpriteInsertionPaused = true;
		BackgroundScrollStopped = true;
		GamePaused = true; 
		mEngine.setScene(PauseMenu);
		gameScene.detachSelf();	
	}
	
	//////////////////////////////////////////////// Game reset to start a new run///////////////////////////////////////////////
	
	public void GamePlayReset()   
	{
		// GameEnded is set first so the game loop and the insertion loop stop, and the interrupt
		// cuts short the thread's current sleep. The reset then clears obstacles, disposes this
		// run's scene, HUD and resources, restores the starting values and builds a new run. It
		// sleeps 300 ms on the calling thread.
		GameEnded = true;
		GameStarted = false;
    	SpriteInsertion.interrupt();
		for(int n = 0; n<=21; n++)
		{			
			if(Obstacle[n] != null)
			{        			
				gameScene.detachChild(Obstacle[n]);
                Obstacle[n] = null;
                ObstacleInUse[n] = 0;
			}
		}
		mEngine.unregisterUpdateHandler(gameScene);
	    ThreadSleeper(300);
		gameHUD.dispose();
	    gameScene.dispose();
	    // The run's textures and fonts are unloaded before new ones are loaded below. The pause
	    // and end menus keep drawing the first street texture, so only a later one is unloaded.
		if(PauseBackgroundSprite.getTextureRegion().getTexture() != parallax_background)
			parallax_background.unload();
		CarTexture.unload();
		BoomTexture.unload();
		// All 22 obstacle textures are unloaded, including slots that were never on screen,
		// because each reset loads a full new set.
		for(int n = 0; n<=21; n++)
			ObstacleTexture[n].unload();
		gifttimefont.unload();
		tickscorefont.unload();
		font.unload();
		LifeTexture.unload();
		GamePauseTexture.unload();
	    // The counters and flags go back to their field defaults: speed 180, skip limit 12, score
	    // 0, three lives and all lanes free.
	    CurrentSpeed = 180;
		SkipsMax = 12;								
		score = 0;											
		Skips = 0; 											
		Lives = 3;
		Lane1Occupied = false; 								
		Lane2Occupied = false; 								
		Lane3Occupied = false; 								
		GameEnded = false; 							
		BackgroundScrollStopped = false; 				
		SpriteInsertionPaused = false; 
		GamePaused = false; 							
		NoCrash = false;
	    // The reload picks a new random player car. GameStarted is set before the new scene starts
	    // its update handler and insertion thread.
	    initGameSceneResources();
	    GameStarted = true;
        loadGameScene();
        mEngine.setScene(gameScene);
		carmovemusic.play();  	
	}
	
	private void addToScore(int i) 
    {
        // Both the score field and its text change, and the text holds up to 10 digits.
        score += i;
        scoreText.setText("" + score);
    }
	
	   
    //////////////////////////Thread Body Sleeper//////////////////////////////////
   
    
    public void ThreadSleeper(int MSeconds)
    {
    	// Any exception is ignored, including an interrupt. Interrupting the insertion thread
    	// therefore only ends its current sleep early, and the loop then checks GameEnded.
    	try 
    	{
    		Thread.sleep(MSeconds);
    	}
    	catch (Exception e)
    	{
    		
    	}
    }
    
    //////////////////////////Music Initialization///////////////////////
    
    public void initMusic()
    {
    	// One try block covers every load and setting, so a failure skips all the steps after it.
    	// The Sound uses the same tick asset as scoretickmusic, played at double rate and looping
    	// for the end-screen count-up.
    	try
    	{
	    	gamestartmusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this,"mfx/gamestart.mp3");
	    	carmovemusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this,"mfx/carmove.mp3");
	    	carspeedingmusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this,"mfx/carspeeding.mp3");
	    	carcrashmusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this,"mfx/carcrash.mp3");  	
	    	scoretickmusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this,"mfx/scoretick.mp3");
	    	scoretickendtickermusic = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this,"mfx/scoretick.mp3");
	    	scoretickendmusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this,"mfx/scoretickend.mp3");
	    	pauseresumemusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this,"mfx/pauseresume.mp3");
	    	lifegainmusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this,"mfx/scoretickend.mp3");
	    	buttonpressmusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this,"mfx/buttonpress.mp3");
	    	carswipemusic =  MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this,"mfx/carswipe.mp3");
	    	clocktickmusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this,"mfx/clocktick.mp3");
	    	 
	    	gamestartmusic.setVolume(2.0f);
	    	carmovemusic.setVolume(0.4f);
	    	carspeedingmusic.setVolume(0.2f);
	    	lifegainmusic.setVolume(1.5f);
	    	carcrashmusic.setVolume(0.3f);
	    	scoretickmusic.setVolume(2.0f);
	    	carswipemusic.setVolume(0.1f);
	    	clocktickmusic.setVolume(0.2f);
	    	scoretickendtickermusic.setVolume(2.0f);
	    	buttonpressmusic.setVolume(0.3f);
	    	
	    	scoretickendtickermusic.setRate(2.0f);
	    	scoretickendtickermusic.setLooping(true);
	    	// The menu music, the engine, the speeding sound and the boost clock loop until they
	    	// are paused. The other tracks play once per call.
	    	gamestartmusic.setLooping(true);
	    	carmovemusic.setLooping(true);
	    	carspeedingmusic.setLooping(true);
	    	clocktickmusic.setLooping(true);
    	}
		catch(Exception e)
	    {
	    	
	    } 	             	
    } 

    //////////////////////////Splash Scene Initialization///////////////////////
   
    public void initSplashSceneResources()
    {
    	// The base path affects only the atlas region factory calls below. The AssetBitmapTexture
    	// calls elsewhere give full "gfx/" paths themselves.
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    	splashTextureAtlas = new BitmapTextureAtlas(getTextureManager(),480, 800,TextureOptions.DEFAULT);
    	splashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, this,"splash.jpg", 0, 0); 
    	IntroTextureAtlas = new BitmapTextureAtlas(getTextureManager(),480, 800,TextureOptions.DEFAULT);
    	StartButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(IntroTextureAtlas, this,"playbutton.png", 0, 0); 
    	IntroTextureAtlas.load();
    	splashTextureAtlas.load();
    	splash = new Sprite(0, 0, splashTextureRegion, getVertexBufferObjectManager());  	
    	// Centers the splash in the camera: (480 - width) / 2 across and (800 - height) / 2 down.
    	splash.setPosition((CAMERA_WIDTH - splash.getWidth())*0.5f, (CAMERA_HEIGHT - splash.getHeight())*0.5f);
    }
    

	/**
	 * Runs once while the splash shows and again at every reset. One try covers the vibrator, the
	 * image paths and every texture creation. Loading the textures, creating the player car and
	 * creating the fonts happen after it.
	 */
	public void initGameSceneResources()
	{
		try
	    {
			vibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);
	    	Cars = new String[18];
	    	Cars[0] = ("gfx/car1.png");
	    	Cars[1] = ("gfx/car2.png");
	    	Cars[2] = ("gfx/car3.png");
	    	Cars[3] = ("gfx/car4.png");
	    	Cars[4] = ("gfx/car5.png");
	    	Cars[5] = ("gfx/car6.png");
	    	Cars[6] = ("gfx/car7.png");
	    	Cars[7] = ("gfx/car8.png");
	    	Cars[8] = ("gfx/car9.png");
	    	Cars[9] = ("gfx/car10.png");
	    	Cars[10] = ("gfx/car11.png");
	    	Cars[11] = ("gfx/car12.png");
	    	Cars[12] = ("gfx/car13.png");
	    	Cars[13] = ("gfx/car14.png");
	    	Cars[14] = ("gfx/car15.png");
	    	Cars[15] = ("gfx/car16.png");
	    	Cars[16] = ("gfx/car17.png");
	    	Cars[17] = ("gfx/car18.png");
		    parallax_background = new AssetBitmapTexture(getTextureManager(),getAssets(), "gfx/street.jpg");
		    // Math.round of random times 11 gives 0 to 11, with 0 and 11 half as likely as the
		    // others. The player's car is one of the first 12 images and can also fall as an
		    // obstacle.
		    int PlayerCar = (int) Math.round(Math.random()*11);
		    CarTexture = new AssetBitmapTexture(getTextureManager(),getAssets(), Cars[PlayerCar], TextureOptions.BILINEAR);
		    CarTextureRegion = TextureRegionFactory.extractFromTexture(CarTexture);
		    ObstacleTexture = new ITexture[22];
		    ObstacleTextureRegion = new ITextureRegion[22];
		    // Obstacle slots 0-17 use the same 18 car paths, in the same order as Cars.
		    for(int n = 0; n<=17;n++)
		    {
		    	ObstacleTexture[n] = new AssetBitmapTexture(getTextureManager(),getAssets(), Cars[n], TextureOptions.BILINEAR);
		    	ObstacleTextureRegion[n] = TextureRegionFactory.extractFromTexture(ObstacleTexture[n]);
		    }
		    ObstacleTexture[18] = new AssetBitmapTexture(getTextureManager(),getAssets(), "gfx/gift1.png", TextureOptions.BILINEAR);
		    ObstacleTextureRegion[18] = TextureRegionFactory.extractFromTexture(ObstacleTexture[18]);
		    ObstacleTexture[19] = new AssetBitmapTexture(getTextureManager(),getAssets(), "gfx/gift2.png", TextureOptions.BILINEAR);
		    ObstacleTextureRegion[19] = TextureRegionFactory.extractFromTexture(ObstacleTexture[19]);
		    ObstacleTexture[20] = new AssetBitmapTexture(getTextureManager(),getAssets(), "gfx/gift3.png", TextureOptions.BILINEAR);
		    ObstacleTextureRegion[20] = TextureRegionFactory.extractFromTexture(ObstacleTexture[20]);
		    ObstacleTexture[21] = new AssetBitmapTexture(getTextureManager(),getAssets(), "gfx/gift4.png", TextureOptions.BILINEAR);
		    ObstacleTextureRegion[21] = TextureRegionFactory.extractFromTexture(ObstacleTexture[21]);
		    BoomTexture = new AssetBitmapTexture(getTextureManager(),getAssets(), "gfx/pow.png", TextureOptions.BILINEAR);
		    BoomTextureRegion = TextureRegionFactory.extractFromTexture(BoomTexture);
	    }
	    catch(Exception e)
	    {
	    	
	    }
	    
	    background_region = TextureRegionFactory.extractFromTexture(parallax_background);
		auto_background = new AutoVerticalParallaxBackground(0.0f, 0.0f, 0.0f, CurrentSpeed);
		Sprite background_sprite = new Sprite(0, 0, background_region, getVertexBufferObjectManager());
		auto_background.attachVerticalParallaxEntity(new VerticalParallaxBackground.VerticalParallaxEntity(-2.0f, background_sprite));
		parallax_background.load();
		CarTexture.load();
		BoomTexture.load();
		// Fresh slot arrays start each run with no sprites on screen and every slot free.
		Obstacle = new Sprite[22];
		ObstacleInUse = new int[22]; 
		for(int n = 0; n<=21;n++)	
       	{
       	   ObstacleTexture[n].load();
       	   ObstacleInUse[n] = 0;
       	}
       	// The car always starts in the middle lane at the fixed CarY.
       	Car = new Sprite(Lane2X, CarY, CarTextureRegion, getVertexBufferObjectManager());
       	//////////////////////////gift time score font/////////////////////////////
       	gifttimefont = FontFactory.createFromAsset(getFontManager(),getTextureManager(),256,256,getAssets(),"fonts/comicbd.ttf",45,true,Color.GREEN);		
		gifttimefont.load();
		// The glyph string lets the banner show either "SPEED BOOST !" or a countdown of up to 23
		// characters.
		gifttimescoreText = new Text(55,75,gifttimefont,"SPEED BOOST !0123456789",new TextOptions(HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
		gifttimescoreText.setText("SPEED BOOST !");
		//////////////////////////score font/////////////////////////////
		tickscorefont = FontFactory.createFromAsset(getFontManager(),getTextureManager(),256,256,getAssets(),"fonts/comicbd.ttf",45,true,Color.GREEN);		
		tickscorefont.load();
		// The "+100" and "+500" label sits near the top right at x 330, y 75.
		tickscoreText = new Text(CAMERA_WIDTH-150,75,tickscorefont,"+0123456789",new TextOptions(HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
	}
	
	//////////////////////////Game Menus texture regions///////////////////////
	public void initGameMenusResources()
	{
		// Menu textures and items are created once in onPopulateScene and are never unloaded by
		// GamePlayReset, so all three menus survive restarts.
		try
	    {
			PauseResumeButtonTexture = new AssetBitmapTexture(getTextureManager(),getAssets(), "gfx/resumebutton.png", TextureOptions.BILINEAR);
			PlayAgainButtonTexture = new AssetBitmapTexture(getTextureManager(),getAssets(), "gfx/playagainbutton.png", TextureOptions.BILINEAR);
			PlayButtonTexture = new AssetBitmapTexture(getTextureManager(),getAssets(), "gfx/playbutton.png", TextureOptions.BILINEAR);
	    }
		catch(Exception e)
		{
			
		}
		PauseResumeButtonTexture.load();
		PlayAgainButtonTexture.load();
		PlayButtonTexture.load();
		PauseResumeButtonTextureRegion = TextureRegionFactory.extractFromTexture(PauseResumeButtonTexture);
		PlayAgainButtonTextureRegion = TextureRegionFactory.extractFromTexture(PlayAgainButtonTexture);
		PlayButtonTextureRegion = TextureRegionFactory.extractFromTexture(PlayButtonTexture);
		PauseBackgroundSprite = new Sprite(0, 0, background_region, getVertexBufferObjectManager());		
		EndBackgroundSprite = new Sprite(0, 0, background_region, getVertexBufferObjectManager());
		StartBackgroundSprite = new Sprite(0, 0, splashTextureRegion, getVertexBufferObjectManager());
		// Each item is scaled up when selected, 1.75 for resume and 1.5 for the others, and
		// returns to 1 otherwise.
		ResumeMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(0, PauseResumeButtonTextureRegion, this.getVertexBufferObjectManager()), 1.75f, 1f);
		RestartMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(1, PlayAgainButtonTextureRegion, this.getVertexBufferObjectManager()), 1.5f, 1f);
		EndRestartMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(0, PlayAgainButtonTextureRegion, this.getVertexBufferObjectManager()), 1.5f, 1f);
		StartMenuItem = new ScaleMenuItemDecorator(new SpriteMenuItem(0, PlayButtonTextureRegion, this.getVertexBufferObjectManager()), 1.5f, 1f);
		initPauseMenuScene();
		initEndMenuScene();
		initStartMenuScene();
	}
	
	/**
	 * Item 0 loads the banner ad on the UI thread, since views must be touched there, and builds
	 * the first run. After a 300 ms pause on the calling thread, it drops the splash sprite, shows
	 * the game and starts the engine sound.
	 */
	MenuScene.IOnMenuItemClickListener StartGameListener = new IOnMenuItemClickListener()
	{
		public boolean onMenuItemClicked(MenuScene pMenuScene, final IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY)
        {
                switch(pMenuItem.getID())
                {
                        case 0:
                        	runOnUiThread(new Runnable() {
								@Override
								public void run() {	
									AdView adView = findViewById(R.id.adViewId); 
						            AdRequest adRequest = new AdRequest(); 	  
						      	    adView.loadAd(adRequest);		
								}
							});       
                        	loadGameScene();
                        	PauseMusic(gamestartmusic);
                        	buttonpressmusic.play();	
                        	ThreadSleeper(300);
            				splash.detachSelf();
                        	mEngine.setScene(gameScene);		
            				carmovemusic.play();    				
            				GameStarted = true;
                            return true;
                        default:
                                return false;
                }
        }
	};
	
	/**
	 * The HUD pause button pauses just as back does, and plays the pause sound.
	 */
	ButtonSprite.OnClickListener PauseGameListener = new ButtonSprite.OnClickListener() 
	{
		@Override
		public void onClick(final ButtonSprite pButtonSprite,
				float pTouchAreaLocalX, float pTouchAreaLocalY) 
		{
			pauseresumemusic.play();
			PauseGame();
		}
	};
	
	/**
	 * These record which action showed the interstitial. onDismissScreen reads them to choose
	 * between finishing the app, restarting from the end menu and restarting from the pause menu.
	 */
	boolean EndProgAdAppeared = false;
	boolean GameResetAdAppearedResume = false;
	boolean GameResetAdAppearedRestart = false;
	
	/**
	 * Item 0 resumes only when the game is paused. It restarts scrolling and the right engine
	 * track, and lets insertion resume after 1.5 s. Item 1 restarts the run. If an ad is ready,
	 * the restart waits for the ad to be dismissed.
	 */
	MenuScene.IOnMenuItemClickListener ResumeGameListener = new IOnMenuItemClickListener()
	{		
		public boolean onMenuItemClicked(MenuScene pMenuScene, final IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY)
        {
			
			switch(pMenuItem.getID())
            {
                case 0:  	                	
                	if(GamePaused)
                	{
                		BackgroundScrollStopped = false;
                		GamePaused = false;
                		pauseresumemusic.play();
                		if(NoCrash)
		                	carspeedingmusic.play();
        				else
        					carmovemusic.play();
        				(new Thread(new Runnable()
                		{
							@Override
							public void run() {
								ThreadSleeper(1500);
								SpriteInsertionPaused = false;			
							}
                		})).start();
                		GamePauseButton.setVisible(true);
                		PauseMenu.detachSelf();
                		mEngine.setScene(gameScene);		
                	}              	
                    return true;
                case 1:
                	buttonpressmusic.play();
                	 if (interstitial.isReady())
          		     {
          		    	GameResetAdAppearedResume = true;
          				interstitial.show();
          		     }
          		     else
          		     {
          		    	PauseMenu.detachSelf();
          				GamePlayReset();
          		     }
                	return true;
                default:
                    return false;
			}
        }
	};
	
	/**
	 * The end menu's single item rewinds the menu music and restarts. If an ad is shown first,
	 * onDismissScreen does the reset.
	 */
	MenuScene.IOnMenuItemClickListener RestartGameListener = new IOnMenuItemClickListener()
	{		
		public boolean onMenuItemClicked(MenuScene pMenuScene, final IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY)
        {
			switch(pMenuItem.getID())
            {
                case 0:
                	PauseMusic(gamestartmusic);
                	gamestartmusic.seekTo(0);
                	buttonpressmusic.play();	
       
                	 if (interstitial.isReady())
              		{
                		 GameResetAdAppearedRestart = true;
                	      interstitial.show();
              		}
              		 else
              		 {
              			 EndMenu.detachSelf();
              			 GamePlayReset();
              		 }
                	return true;
                default:
                    return false;
			}
        }  	
	};
	
	/**
	 * The pause menu shows the street image under restart and resume. buildAnimations has to run
	 * after the items are added so they get laid out.
	 */
	public void initPauseMenuScene()
	{
		PauseMenu = new MenuScene(camera);
		PauseMenu.setMenuAnimator(new AlphaMenuAnimator(70));
		PauseMenu.attachChild(PauseBackgroundSprite);
		PauseMenu.addMenuItem(RestartMenuItem);
		PauseMenu.addMenuItem(ResumeMenuItem);
		PauseMenu.buildAnimations();
		PauseMenu.setOnMenuItemClickListener(ResumeGameListener);	
	}
	
	/**
	 * The end menu's fonts and texts are created once. The game-over thread later rewrites the
	 * score text during its count-up.
	 */
	public void initEndMenuScene()
	{
		EndMenu = new MenuScene(camera);
		// Defining fonts of end menu
		endtitlefont = FontFactory.createFromAsset(getFontManager(),getTextureManager(),256,256,getAssets(),"fonts/comicbd.ttf",65,true,Color.RED);		
		endtitlefont.load();
		gameendText = new Text(0,0,endtitlefont,"GAME OVER",new TextOptions(HorizontalAlign.CENTER),this.getVertexBufferObjectManager());
		gameendText.setPosition((CAMERA_WIDTH - gameendText.getWidth())*0.5f, (CAMERA_HEIGHT - gameendText.getHeight())*0.06f);
	    endscorefont = FontFactory.createFromAsset(getFontManager(),getTextureManager(),256,256,getAssets(),"fonts/comicbd.ttf",60,true,Color.RED);		
		endscorefont.load();
       	gameendscoreText = new Text(0,0,endscorefont,"0123456789",new TextOptions(HorizontalAlign.CENTER),this.getVertexBufferObjectManager());
       	// Defining end menu scene main features
       	gameendscoreText.setText("0");
       	// The score is centered across and placed a quarter of the way down. The count-up repeats
       	// this same placement after each digit change.
       	gameendscoreText.setPosition((CAMERA_WIDTH - gameendscoreText.getWidth())*0.5f, (CAMERA_HEIGHT - gameendscoreText.getHeight())*0.25f);
		EndMenu.attachChild(EndBackgroundSprite);
		EndMenu.attachChild(gameendText);
		EndMenu.attachChild(gameendscoreText);
		EndMenu.addMenuItem(EndRestartMenuItem);
		EndMenu.buildAnimations();
		EndMenu.setOnMenuItemClickListener(RestartGameListener);	
	}
	
	/**
	 * The start menu has a single play button on the splash image.
	 */
	public void initStartMenuScene()
	{
		StartMenu = new MenuScene(camera);
		StartMenu.attachChild(StartBackgroundSprite);
		StartMenu.addMenuItem(StartMenuItem);
		StartMenu.buildAnimations();
		StartMenu.setOnMenuItemClickListener(StartGameListener);	
	}
	
    //////////////////////////////Create Random Obstacle sprite Thread//////////////////////////
    
	public void initSpriteInsertionThread()
    {
    	// After a 2 s head start, loops until GameEnded. Each pass takes a random slot and lane,
    	// and when both are free it places the sprite and sleeps for 3000 minus speed
    	// milliseconds: 2820 ms at 180, 1000 ms at 2000. A taken slot or lane makes it try again
    	// at once, with no sleep.
    	SpriteInsertion = new Thread(new Runnable(){
			public void run() 
			{
				ThreadSleeper(2000);
				while(!GameEnded)
				{
					if(!SpriteInsertionPaused)
	            	{
	            		// Rounding random times 21 gives slots 0 to 21. Slots 0 and 21 each come
	            		// up half as often as an inner slot, 1 in 42 against 1 in 21.
	            		int ID = (int) Math.round(Math.random()*21);    
	            		if(ObstacleInUse[ID] == 0)
	            		{
	            			// Rounding random times 2 picks the middle lane half the time and each
	            			// side lane a quarter of the time.
	            			int SelectedLane = (int) Math.round(Math.random()*2);
	            			// A value of 3 is no lane x, so it shows that the chosen lane was
	            			// taken.
	            			float Lane = 3;
	            			if(SelectedLane == 0 && Lane1Occupied == false)
	            			{
			            		Lane1Occupied = true;
		            			Lane = Lane1X;  
	            			}
	            			else if(SelectedLane == 1 && Lane2Occupied == false)
	            			{
	            				Lane2Occupied = true;
			            		Lane = Lane2X;  
	            			}
	            			else if(SelectedLane == 2 && Lane3Occupied == false)
	            			{
	            				Lane3Occupied = true;
			            		Lane = Lane3X;  
	            			}
	            			if(Lane != 3)  //Value wasn't set in the tests above
	            			{
	            				ObstacleInUse[ID] = 1;
	            				// Gift images are nudged left: slots 19 and 21 by 5 px, slot 20 by
	            				// 13 px. The results (for example 195-13 = 182, 56-5 = 51) stay
	            				// inside the same third, and 333-13 = 320 is the first x of the last
	            				// third, so the lane-freeing test in the game loop finds the right lane.
	            				if(ID == 19)
	            				{
	            					Lane-= 5;
	            				}
	            				else if(ID == 20)
	            				{
	            					Lane-= 13;
	            				}
	            				else if(ID == 21)
	            				{
	            					Lane-= 5;
	            				}
			            		// The scene is changed under the engine lock, as the update thread
			            		// walks and detaches its children.
			            		mEngine.getEngineLock().lock();
			            		// Each sprite starts just above the top edge and falls at the
			            		// speed current when it was placed. Later speed changes and the
			            		// boost do not affect sprites already on screen.
			            		Obstacle[ID] = new Sprite(Lane, -ObstacleTexture[ID].getHeight(), ObstacleTextureRegion[ID], getVertexBufferObjectManager());		
    							gameScene.attachChild(Obstacle[ID]);
    							physicsHandler = new PhysicsHandler(Obstacle[ID]);
    							Obstacle[ID].registerUpdateHandler(physicsHandler);
    							physicsHandler.setVelocityY(CurrentSpeed);
    							mEngine.getEngineLock().unlock();
    							int sleeptime = (3000-(int) CurrentSpeed);
    							ThreadSleeper(sleeptime);
	            			}
	            		}
	            		
	            	}
					else
					{
						// While insertion is paused, the flag is polled every 10 ms.
						ThreadSleeper(10);
					}
				}
			}
		});
    }
    
    ///////////////////////////////Initialize the HUD things//////////////////////////
    
    public void initGameHUD()
    {   	
        // A new HUD is built for each run. It holds the score font and text, five life icons with
        // the first three shown, and the pause button at x 412 registered as a touch area.
        gameHUD = new HUD(); //Create and attach the HUD
        
        font = FontFactory.createFromAsset(getFontManager(),getTextureManager(),256,256,getAssets(),"fonts/comicbd.ttf",43,true,Color.RED);		
		font.load();
       	scoreText = new Text(298,3,font,"0123456789",new TextOptions(HorizontalAlign.LEFT),this.getVertexBufferObjectManager());
       	scoreText.setText("0"); 	
       	try
        {
	       	LifeTexture = new AssetBitmapTexture(getTextureManager(),getAssets(), "gfx/life.png", TextureOptions.BILINEAR);
	       	GamePauseTexture = new AssetBitmapTexture(getTextureManager(),getAssets(), "gfx/pausebutton.png", TextureOptions.BILINEAR);
        }
        catch(Exception e)
        {
        	
        }
    	LifeTextureRegion = TextureRegionFactory.extractFromTexture(LifeTexture);
    	LifeTexture.load();
    	Life = new Sprite[5];
        Life[0] = new Sprite(20, 10, LifeTextureRegion, getVertexBufferObjectManager());
        Life[1] = new Sprite(75, 10, LifeTextureRegion, getVertexBufferObjectManager());
        Life[2] = new Sprite(130, 10, LifeTextureRegion, getVertexBufferObjectManager());
        Life[3] = new Sprite(185, 10, LifeTextureRegion, getVertexBufferObjectManager());
        Life[4] = new Sprite(240, 10, LifeTextureRegion, getVertexBufferObjectManager());
        gameHUD.attachChild(Life[0]);
        gameHUD.attachChild(Life[1]);
        gameHUD.attachChild(Life[2]);
        GamePauseTextureRegion = TextureRegionFactory.extractFromTexture(GamePauseTexture);
        GamePauseTexture.load();
        GamePauseButton = new ButtonSprite(0, 0, GamePauseTextureRegion, getVertexBufferObjectManager(), PauseGameListener);
        GamePauseButton.setPosition(CAMERA_WIDTH - 68, 8);
        gameHUD.attachChild(GamePauseButton);									
        gameHUD.registerTouchArea(GamePauseButton);   
        gameHUD.attachChild(scoreText);
        camera.setHUD(gameHUD);
    }
	/**
	 * The flags decide what follows an interstitial. After an exit ad the activity finishes. After
	 * a restart ad, a new thread waits 1350 ms. Then, on the UI thread, it requests a new ad,
	 * clears both flags, removes the menu that was showing and resets the run under the engine
	 * lock.
	 */
	@Override
	public void onDismissScreen(Ad pAd) {
		if(EndProgAdAppeared)
			finish();
	     else if (GameResetAdAppearedRestart)
 		{
 			new Thread(new Runnable()
 			{
 				@Override
 				public void run() {
 	 			ThreadSleeper(1350);
 	 				runOnUiThread(new Runnable() {
 						@Override
 						public void run() 
 						{
 		 					InitInterstitialAd();
 		 					GameResetAdAppearedRestart = false;
 		 					GameResetAdAppearedResume  = false;
 			        		PauseMusic(gamestartmusic);
 		        			gamestartmusic.seekTo(0);
 							EndMenu.detachSelf();
 							mEngine.getEngineLock().lock();
 							GamePlayReset();
 							mEngine.getEngineLock().unlock();
 						}
 	 				});	
 				}
 			}).start();
 			
 		} 
 		else if (GameResetAdAppearedResume)
 		{
 			new Thread(new Runnable()
 			{
 				@Override
 				public void run() {
 	 			ThreadSleeper(1350);
 	 				runOnUiThread(new Runnable() {
 						@Override
 						public void run() 
 						{
 		 					InitInterstitialAd();
 		 					GameResetAdAppearedResume = false;
 		 					GameResetAdAppearedRestart = false;
 			     			PauseMenu.detachSelf();
 							mEngine.getEngineLock().lock();
 							GamePlayReset();
 							mEngine.getEngineLock().unlock();
 						}
 	 				});	
 				}
 			}).start();
 			
 		} 

	}
	/**
	 * The callers check isReady on their own, so nothing is needed when an ad fails to load.
	 */
	@Override
	public void onFailedToReceiveAd(Ad pAd, AdRequest.ErrorCode pErrorCode) {
		
	}
	/**
	 * Leaving the app for an ad needs no action here; onPauseGame already pauses the run.
	 */
	@Override
	public void onLeaveApplication(Ad pAd) {
		
	}
	/**
	 * Nothing needs to happen when an ad opens, because the follow-up actions wait for
	 * onDismissScreen.
	 */
	@Override
	public void onPresentScreen(Ad pAd) {
		
	}

	/**
	 * The readiness of a loaded interstitial is read through isReady when it is needed, so no
	 * callback work is required.
	 */
	@Override
	public void onReceiveAd(Ad pAd) {
		
	}
}
