/*
 * A Processing platformer. The keyboard moves a bread sprite, blocks hold it up, a draggable box
 * serves as a movable platform, and touching the toaster goal moves to the next level. draw() runs
 * every frame and chooses between doing nothing (title or controls card stays on screen),
 * gameplay(), and the win or lose card, based on start, playerDead and win. The nested block
 * classes all read and change the shared player toast and the shared lists blocks, waterB and
 * items. They also change the flags lvTracker, lvSwitch, lives, clockTimer and jumpFix. The Start
 * button must create toast, box1 and goal before any level loader runs, because the loaders only
 * reposition them and append new blocks to the lists.
 */
import controlP5.Button;
import controlP5.ControlEvent;
import controlP5.ControlP5;

import ddf.minim.AudioPlayer;
import ddf.minim.Minim;

import java.util.ArrayList;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PImage;
import processing.core.PVector;

public class D101_Carey_Alex_A4_Milestone4_301367288 extends PApplet {

	Minim minim;
	AudioPlayer ding;
	AudioPlayer music;
	AudioPlayer clock;
	AudioPlayer hp;

	ControlP5 controlP5;
	Player toast;
	
	MoveBlock box1;
	GoalBlock goal;
	ArrayList<StaticBlock> blocks = new ArrayList<StaticBlock>();
	ArrayList<WaterBlock> waterB = new ArrayList<WaterBlock>();
	ArrayList<TimePower> items = new ArrayList<TimePower>();
	
	int lvBlock = 64; // block size for levels
	/**
	 * Set true by GoalBlock.update when the goal is touched, and reset to false by draw once the
	 * matching level has been loaded.
	 */
	boolean lvSwitch;
	int lvTracker = 0; // used for level switching if lvTracker == 2 load level 2, etc.
	int lives = 3;
	
	Button Replay;
	Button Start;
	Button Controls;
	
	/**
	 * Set by StaticBlock.checkTop while the player rests on a block top, and cleared by
	 * Player.jump, so there is one jump per landing.
	 */
	boolean jumpFix;
	boolean playerDead = false;
	/**
	 * While false, MoveBlock.update skips all collision with the player; it is cleared during a
	 * mouse drag.
	 */
	boolean boxAlpha = true;
	boolean win = false;
	boolean start = true;
	/**
	 * Index into MoveBlock.breadBox: 0 when the box is resting, 1 while it is being dragged.
	 */
	int boxGo = 0;
	
	// Images
	PImage bg;
	PImage titleImg;
	PImage loseImg;
	PImage winImg;
	PImage contImg;
	/**
	 * Counts seconds of play, one tick per 60 frames in gameTimer; TimePower subtracts 5 from it.
	 */
	int clockTimer;
	
	public void setup() {
		// Audio
		minim = new Minim(this);
		ding = minim.loadFile("ToasterDing.mp3");
		music = minim.loadFile("gameMusic.mp3");
		clock = minim.loadFile("clockSound.mp3");
		hp = minim.loadFile("DitHit.mp3");
		
		// UI buttons
		controlP5 = new ControlP5(this);
		// The button names must match the strings that controlEvent compares against.
		Replay = controlP5.addButton("Replay", 0, 340, 400, 200, 75);
		Start = controlP5.addButton("Start", 0, 100, 320, 200, 75);
		Controls = controlP5.addButton("Controls", 0, 100, 420, 200, 75);
		setButton(Start);
		setButton(Controls);
		setButton(Replay);
		PFont font = loadFont("BadaBoomBB-48.vlw");
		textFont(font,60);
		controlP5.getController("Replay").hide(); //Hides Replay button at start of game
		
		// Game Images
		bg = loadImage("bg.png");
		titleImg = loadImage("titleCard.jpg");
		contImg = loadImage("controlCard.jpg");
		winImg = loadImage("winCard.jpg");
		loseImg = loadImage("loseCard.jpg");
		
		music.loop(); // Loop bg music
		// The title card is drawn only once here; draw paints nothing while start is true, so the
		// card stays visible until Start is pressed.
		titleScreen();
	}

	/**
	 * Level loading is checked before gameplay() runs, so a goal hit made during one frame's
	 * gameplay is loaded at the start of the next frame.
	 */
	public void draw() {
		if (!start) {
			image(bg, 0, 0); //Displays game background
			
			// lvSwitch makes each level load only once. GoalBlock.update sets it after clearing
			// blocks, waterB and items, which the loaders append to.
			if (lvTracker == 2 && lvSwitch) { //When lvTracker is 2 automatically load level and switch
				loadLevel2();
				lvSwitch = false;
			}
			
			if (lvTracker == 3 && lvSwitch) {
				loadLevel3();
				lvSwitch = false;
			}
			
			if (lvTracker == 4 && lvSwitch) {
				loadLevel4();
				lvSwitch = false;
			}
			
			// Level 5 means the last level has been cleared; playerDead is reused here only to
			// stop gameplay() so the win card can show.
			if (lvTracker == 5 && lvSwitch) {
				win = true;
				playerDead = true;
				lvSwitch = false;
			}
			
			if (!playerDead) {
				gameplay();
			}
			else {
				if (win) {
					loadLevelWin();
				}
				else {
					loadLevelDead();
				}

			}
		}
	}
	
	/**
	 * The player moves and is clamped first; each block's update then pushes it back out of any
	 * overlap before the frame is shown. Key acceleration is added last and takes effect on the
	 * next update.
	 */
	public void gameplay() {
		controlP5.hide();
		toast.update();
		toast.render();
		goal.update();
		goal.render();
		for(int i = 0; i < blocks.size(); i++) {
			StaticBlock w = blocks.get(i);
			w.render();
			w.update();
		}
		for(int i = 0; i < waterB.size(); i++) {
			WaterBlock k = waterB.get(i);
			k.render();
			k.update();
		}
		for(int i = 0; i < items.size(); i++) {
			TimePower k = items.get(i);
			k.render();
			k.update();
		}
		box1.render();
		// Each held key adds 1.5 per frame after Player.update has multiplied velocity by 0.9, so
		// horizontal speed levels off where v = 0.9v + 1.5, that is at 15 px per frame.
		if (right) {
		  toast.accelerate(accRight);
		}
		if (left) {
		  toast.accelerate(accLeft);
		}
		
		updateHUD();
	}
	
	/**
	 * An axis-aligned box placed by its centre, with an animated steam loop. WaterBlock and
	 * TimePower reuse its hitPlayer test and override update and render.
	 */
	class GoalBlock {
		PVector pos;
		float w, h;
		PImage toasterImg;
		int currentFrame = 0;
		PImage[] steamImg = new PImage[22];
		
		GoalBlock(PVector pos, float w, float h) {
			this.pos = pos;
			this.w = w;
			this.h = h;
			toasterImg = loadImage("toaster.png");
			for (int i = 0; i < steamImg.length; i++) {
				steamImg[i] = loadImage("steam"+ i + ".png");
			}
		}

		public void update() {
			// Clearing the lists here makes the rest of this frame's block loops run over nothing,
			// and lvSwitch tells draw to rebuild the next layout.
			if (hitPlayer(toast)) {
				ding.play(0);
				blocks.clear();
				waterB.clear();
				items.clear();
				lvTracker++;
				lvSwitch = true;
			}
			frameCounter();
			frameReset();
		}
		
		public void frameCounter() {
			// Steps the frame every 3rd frame, so the 22 steam images cycle once every 66 frames.
			if (frameCount % 3 == 0) {
				currentFrame++;
			}
		}
		
		public void frameReset() {
			// Runs right after frameCounter, which adds at most 1, so currentFrame is back in
			// 0..21 before render indexes steamImg.
			if (currentFrame == steamImg.length) {
				currentFrame = 0;
			}
		}
		public boolean hitPlayer(Player b) {
			// Both positions are centres, so a 64-wide goal and a 64-wide player overlap once
			// their x centres are less than 64 apart, and likewise for y.
			if (abs(pos.x - b.pos.x) < w/2 + b.w/2 && abs(pos.y - b.pos.y) < h/2 + b.h/2) {
				return true;
			}
			
			return false;
		}
		
		public void render() {
			pushMatrix();
			translate(pos.x, pos.y);
			image(toasterImg, -toasterImg.width/2, -toasterImg.height/2);
			PImage img2 = steamImg[currentFrame];
			// The steam frame is drawn centred 50 px above the toaster's centre.
			image(img2, -img2.width/2, -img2.height/2 - 50);
			popMatrix();
		}
	}
	
	public void updateHUD() {
		gameTimer();
		displayTime();
		displayLives();
	}
	
	public void displayTime() {
		fill(255);
		text("Time: " + clockTimer,25,55);
	}
	
	public void gameTimer() {
		// At Processing's default 60 frames per second this counts whole seconds.
		if (frameCount % 60 == 0) {
			clockTimer++;
		}
	}
	
	public void displayLives() {
		fill(255);
		text("Lives: " + lives,425,55);
	}
	
	/**
	 * ControlP5 calls this for each button press. Start builds toast, box1 and goal before
	 * loadLevel1, because loadLevel1 only moves them.
	 */
	public void controlEvent(ControlEvent theEvent) {
		// Button presses check what button is pressed
		if (theEvent.getController().getName() == "Replay") {
			looplv();
		}
		if (theEvent.getController().getName() == "Start") {
			start = false;
			toast = new Player(new PVector(1 * lvBlock, 7 * lvBlock), new PVector(), lvBlock, lvBlock);
			// The box is two blocks square, 128 by 128; loadLevel1 then moves it to (256, 320).
			box1 = new MoveBlock(new PVector(4 * lvBlock, 7 * lvBlock), 2 * lvBlock, 2 * lvBlock);
			goal = new GoalBlock(new PVector(13 * lvBlock, 3 * lvBlock), lvBlock, lvBlock);
			loadLevel1();
		}
		if (theEvent.getController().getName() == "Controls") {
			controlScreen();
		}
	}

	//Sets the button with the parameter chosen
	public void setButton(Button b) {
		PFont font = loadFont("BadaBoomBB-48.vlw");
		b.getCaptionLabel().setFont(font);
		b.setColorLabel(color(0xff32616b));
		b.setColorBackground(color(0xffcefffc));
		b.setColorForeground(color(255));
		}
	
	/**
	 * Keeps TimePower's hit test but grants a life instead of time. Its update never advances the
	 * frame counter, and it draws a single static image.
	 */
	class HealthPower extends TimePower {

		PImage hpImg;
		HealthPower(PVector pos, int w, int h) {
			super(pos, w, h);
			hpImg = loadImage("hpItem.png");
		}
		
		public void update() {
			if (hitPlayer(toast)) {
				lives++;
				hp.play(0);
				items.remove(this);
			}
		}
		
		public void render() {
			pushMatrix();
			translate(pos.x, pos.y);
			image(hpImg, -hpImg.width/2, -hpImg.height/2);
			popMatrix();
		}
	}
	
	// acceleration taken from player input 
	float acc = 1.5f;
	float jumpSpd = -30.0f;
	PVector accRight = new PVector(acc, 0);
	PVector accLeft = new PVector(-acc, 0);
	boolean right,left;
	
	/**
	 * The flags only record which keys are held; gameplay applies the acceleration every frame
	 * while a flag stays true.
	 */
	public void keyPressed() {
		if (key == 'd') {
			right = true;
		}
		else if (key == 'a') {
			left = true;
		}
	}

	public void keyReleased() {
		// toast is null until Start is pressed, so space is ignored on the title screens.
		if (key == ' ' && !start) {
		  // The jump fires when the space key is released, not when it is pressed.
		  toast.jump();
		}
		else if (key == 'd') {
			right = false;
		}
		else if (key == 'a') {
			left = false;
		}
	}

	/**
	 * pos is the sprite's centre. update applies damping, movement, gravity and the window clamp
	 * in that order each frame.
	 */
	class Player {

		PVector pos;
		PVector vel;
		float w, h;
		float damp = 0.9f;
		int currentFrame = 0;
		PImage[] playerImg = new PImage[6];
		PVector gravity;
		float gravAmount = 0.7f;
		
		Player(PVector pos, PVector vel, float w, float h) {
			this.pos = pos;
			this.vel = vel;
			this.w = w;
			this.h = h;
			for (int i = 0; i < playerImg.length; i++) {
				playerImg[i] = loadImage("breadPlayer_"+ i + ".png");
			}
		}
		
		public void update() {
			vel.mult(damp);
			move();
			// Gravity 0.7 against damping 0.9 limits falling speed to where v = 0.9v + 0.7, that
			// is 7 px per frame.
			applyGrav();
			checkEdge();
			// The six bread images advance every 6th frame, one cycle per 36 frames.
			if (frameCount % 6 == 0) {
				currentFrame++;
			}
			if (currentFrame == playerImg.length) {
				currentFrame = 0;
			}
		}
		
		public void move() {
			pos.add(vel);
		}
		
		public void applyGrav() {
			// gravity is always the same direction -> downwards (+y)
			gravity = new PVector(0, gravAmount);
			// add gravity to velocity
			vel.add(gravity);
		}
		
		public void accelerate(PVector acc) {
			vel.add(acc);
		}
		
		public void jump() {
			// The jump only works after a block top has set jumpFix, and it adds -30 to the
			// vertical velocity once.
			if (jumpFix) {
				toast.accelerate(new PVector(0, jumpSpd));
				jumpFix = false;
			}
		}
		
		/**
		 * Keeps the whole sprite inside the 896 by 640 window; with w = 64, x stays between 32 and
		 * 864.
		 */
		public void checkEdge() {
			// check right boundary
			if (pos.x > width-w/2) {
				pos.x = width-w/2;
			}
			// check left boundary
			if (pos.x < 0+w/2) {
				pos.x = 0+w/2;
			}
			// check bottom boundary
			if (pos.y > height-h/2) {
				pos.y = height-h/2;
			}
			// check top boundary
			if (pos.y < 0+h/2) {
				pos.y = 0+h/2;
			}
		}
		
		public void render() {
			pushMatrix();
			translate(pos.x, pos.y);
			PImage img = playerImg[currentFrame];
			image(img, -img.width/2, -img.height/2);
			popMatrix();
		}
	}

	// top class -> Box class will be the moving block
	class StaticBlock {

		PVector pos;
		float w, h;
		PImage boxTop;

		StaticBlock(PVector pos, float w, float h) {
			this.pos = pos;
			this.w = w;
			this.h = h;
			boxTop = loadImage("blockTop.png");
		}

		public void update() {
			// checkTop also sets jumpFix as a side effect, which is how standing on any block
			// re-enables jumping.
			if (checkTop(toast)) {
				toast.pos.y = pos.y - toast.h/2 - h/2;
				toast.vel.y = 0;
			}
			if (checkSideL(toast)) {
				toast.pos.x = pos.x - toast.w/2 - w/2;
				toast.vel.x = 0;
			}
			if (checkSideR(toast)) {
				toast.pos.x = pos.x + toast.w/2 + w/2;
				toast.vel.x = 0;
			}
			if (checkBottom(toast)) {
				// Hitting the underside only moves the player below the block; vertical velocity
				// is left for gravity and damping to handle.
				toast.pos.y = pos.y + toast.h/2 + h/2;
			}
		}
	
		// checks sides
		public boolean checkSideL(Player b) {
			// True when the player's centre is left of the block's left edge, the vertical extents
			// overlap, and the centres are closer than the two half-widths added together.
			if (b.pos.x < pos.x - w/2) {
				if ((b.pos.y - b.h/2) < abs(pos.y + h/2)) {
					if ((b.pos.y + b.h/2) > abs(pos.y - h/2)) {
						if (abs(b.pos.x - pos.x) < b.w/2 + w/2) {
							return true;
						}
					}
				}
			}
			return false;
		}
		
		public boolean checkSideR(Player b) {
			if (b.pos.x > pos.x + w/2) {
				if ((b.pos.y - b.h/2) < abs(pos.y + h/2)) {
					if ((b.pos.y + b.h/2) > abs(pos.y - h/2)) {
						if (abs(b.pos.x - pos.x) < b.w/2 + w/2) {
							return true;
						}
					}
				}
			}
			return false;
		}
		
		public boolean checkTop(Player b) {
			if (b.pos.y < pos.y - h/2) { // checks if player is above block
				if ((b.pos.x - b.w/2) < pos.x + w/2) {
					if ((b.pos.x + b.w/2) > pos.x - w/2) {
						if (abs(b.pos.y - pos.y) < b.h/2 + h/2) {
							jumpFix = true;
							return true;
						}
					}
				}
			}
			
			return false;
		}
		
		public boolean checkBottom(Player b) {
			if (b.pos.y > pos.y + h/2) { // checks if player is below block
				if ((b.pos.x - b.w/2) < pos.x + w/2) {
					if ((b.pos.x + b.w/2) > pos.x - w/2) {
						if (abs(b.pos.y - pos.y) < b.h/2 + h/2) {
							return true;
						}
					}
				}
			}
			
			return false;
		}
		
		public void render() {
			pushMatrix();
			fill(0xff32616b);
			noStroke();
			translate(pos.x, pos.y);
			// Drawn from the top-left corner because the origin was moved to the block's centre.
			rect(-w/2, -h/2, w, h);
			// The top strip image is stretched to the block width at a fixed height of one block.
			image(boxTop, -w/2, -h/2, w, lvBlock);
			popMatrix();
		}
	}
	
	/**
	 * Collides exactly like StaticBlock, but only while boxAlpha is true, and draws a bread-box
	 * sprite in place of the filled rectangle.
	 */
	class MoveBlock extends StaticBlock {

		PImage[] breadBox = new PImage[2];
		
		MoveBlock(PVector pos, float w, float h) {
			super(pos, w, h);
			breadBox[0] = loadImage("breadBox_1.png");
			breadBox[1] = loadImage("breadBox_2.png");
		}
		
		public void update() {
			if (boxAlpha) {
				if (checkTop(toast)) {
					toast.pos.y = pos.y - toast.h/2 - h/2;
					toast.vel.y = 0;
				}
				if (checkSideL(toast)) {
					toast.pos.x = pos.x - toast.w/2 - w/2;
					toast.vel.x = 0;
				}
				if (checkSideR(toast)) {
					toast.pos.x = pos.x + toast.w/2 + w/2;
					toast.vel.x = 0;
				}
				if (checkBottom(toast)) {
					toast.pos.y = pos.y + toast.h/2 + h/2;
				}
			}
		}
		
		public void render() {
			pushMatrix();
			translate(pos.x, pos.y);
			PImage img = breadBox[boxGo];
			image(img, -img.width/2, -img.height/2);
			popMatrix();
		}
	}
	
	/**
	 * Touching water costs a life and sends the player back to (96, 416); it keeps its own
	 * 21-image animation counter.
	 */
	class WaterBlock extends GoalBlock {

		int currentFrame = 0;
		PImage[] waterImg = new PImage[21];
		
		WaterBlock(PVector pos, float w, float h) {
			super(pos, w, h);
			for (int i = 0; i < waterImg.length; i++) {
				waterImg[i] = loadImage("water"+ i + ".png");
			}
		}
		
		public void update() {
			if (hitPlayer(toast)) {
				lives--;
				toast.pos = new PVector(1.5f* lvBlock, 6.5f * lvBlock);
				// Only an exact drop to zero ends the game; draw then shows the lose card because
				// win is false.
				if (lives == 0) {
					playerDead = true;
				}
			}
			frameCounter();
			frameReset();
		}
		
		public void frameCounter() {
			if (frameCount % 3 == 0) {
				currentFrame++;
			}
		}
		
		public void frameReset() {
			if (currentFrame == waterImg.length) {
				currentFrame = 0;
			}
		}
		
		public void render() {
			pushMatrix();
			translate(pos.x, pos.y);
			PImage img = waterImg[currentFrame];
			image(img, -img.width/2, -img.height/2);
			popMatrix();
		}
		
	}
	
	/**
	 * A pickup that takes 5 seconds off clockTimer and removes itself; its 12 clock images advance
	 * every 20 frames, one cycle per 240 frames.
	 */
	class TimePower extends GoalBlock {
		
		int currentFrame = 0;
		PImage[] clockImg = new PImage[12];
		
		TimePower(PVector pos, float w, float h) {
			super(pos, w, h);
			for (int i = 0; i < clockImg.length; i++) {
				clockImg[i] = loadImage("clock"+ i + ".png");
			}
		}
		
		public void update() {
			if (hitPlayer(toast)) {
				clockTimer -= 5;
				clock.play(0);
				items.remove(this);
			}
			frameCounter();
			frameReset();
		}
		
		public void frameCounter() {
			if (frameCount % 20 == 0) {
				currentFrame++;
			}
		}
		
		public void frameReset() {
			if (currentFrame == clockImg.length) {
				currentFrame = 0;
			}
		}
		
		public void render() {
			pushMatrix();
			translate(pos.x, pos.y);
			PImage img = clockImg[currentFrame];
			image(img, -img.width/2, -img.height/2);
			popMatrix();
		}
	}
	
	/**
	 * Used both on Start and on Replay, so it also resets lives, the timer and playerDead. The
	 * floor is the full window width (896) centred at x 448, so it spans the whole window, and its
	 * top edge sits at y 512.
	 */
	public void loadLevel1() {
		playerDead = false;
		clockTimer = 0;
		lives = 3;
		toast.pos = new PVector(1 * lvBlock, 7 * lvBlock);
		box1.pos = new PVector(4 * lvBlock, 5 * lvBlock);
		goal.pos = new PVector(13 * lvBlock, 3 * lvBlock);
	
		blocks.add(new StaticBlock(new PVector(7 * lvBlock, 9*lvBlock), width, 2 * lvBlock));
		blocks.add(new StaticBlock(new PVector(13 * lvBlock, 6 * lvBlock), 3 * lvBlock, 5 * lvBlock));
		blocks.add(box1);

	}
	
	public void loadLevel2() {
		toast.pos = new PVector(1.5f* lvBlock, 6.5f * lvBlock);
		box1.pos = new PVector(7 * lvBlock, 8 * lvBlock);
		goal.pos = new PVector(13 * lvBlock, 3 * lvBlock);
		blocks.add(new StaticBlock(new PVector(1.5f * lvBlock, 9 * lvBlock), 3 * lvBlock, 4 * lvBlock));
		blocks.add(new StaticBlock(new PVector(12.5f * lvBlock, 7 * lvBlock), 3 * lvBlock, 7 * lvBlock));
		blocks.add(box1);
		// i takes the values 3.5, 4.5, ..., 10.5, which places 8 water tiles centred from x 224 to
		// x 672.
		for (float i = 3.5f; i < 11.5f; i++) {
			waterB.add(new WaterBlock(new PVector(i * lvBlock, 9.5f * lvBlock), lvBlock, lvBlock));
		}
		// The clock appears at x 384 and at a random height between 128 and 384.
		items.add(new TimePower(new PVector(6 * lvBlock, random(2 * lvBlock, 6 * lvBlock)), lvBlock/2, lvBlock/2));
		
	}
	
	public void loadLevel3() {
		toast.pos = new PVector(1.5f* lvBlock, 8 * lvBlock);
		box1.pos = new PVector(3 * lvBlock, 3 * lvBlock);
		goal.pos = new PVector(12.5f * lvBlock, 1.5f * lvBlock);
		blocks.add(new StaticBlock(new PVector(1.5f * lvBlock, 9.5f * lvBlock), 3 * lvBlock, 2 * lvBlock));
		blocks.add(new StaticBlock(new PVector(12.5f * lvBlock, 6 * lvBlock), 3 * lvBlock, 8 * lvBlock));
		blocks.add(box1);
		for (float i = 3.5f; i < 11.5f; i++) {
			waterB.add(new WaterBlock(new PVector(i * lvBlock, 9.5f * lvBlock), lvBlock, lvBlock));
		}
		items.add(new HealthPower(new PVector(7 * lvBlock, random(3 * lvBlock, 7 * lvBlock)), lvBlock/2, lvBlock/2));
	}
	
	public void loadLevel4() {
		toast.pos = new PVector(1.5f* lvBlock, 8 * lvBlock);
		box1.pos = new PVector(1.5f* lvBlock, 6 * lvBlock);
		goal.pos = new PVector(1.5f* lvBlock, 2.25f * lvBlock);
		blocks.add(new StaticBlock(new PVector(1.5f * lvBlock, 9.5f * lvBlock), 3 * lvBlock, 2 * lvBlock));
		blocks.add(new StaticBlock(new PVector(5 * lvBlock, 4.5f * lvBlock), 10 * lvBlock, 1 * lvBlock));
		blocks.add(new StaticBlock(new PVector(1.5f * lvBlock, 3.5f * lvBlock), 3 * lvBlock, 1.5f * lvBlock));
		blocks.add(new StaticBlock(new PVector(9.5f * lvBlock, 3.5f * lvBlock), 1 * lvBlock, 1.5f * lvBlock));
		blocks.add(box1);
		// The floor loop places 11 tiles (3.5 to 13.5), and the roof loop below places 6 (3.5 to
		// 8.5).
		for (float i = 3.5f; i < 14.5f; i++) { // floor creator
			waterB.add(new WaterBlock(new PVector(i * lvBlock, 9.5f * lvBlock), lvBlock, lvBlock));
		}
		for (float k = 3.5f; k < 9.5f; k++) { // roof creator
			waterB.add(new WaterBlock(new PVector(k * lvBlock, 3.5f * lvBlock), lvBlock, lvBlock));
		}
		items.add(new TimePower(new PVector(12.5f * lvBlock, random(4 * lvBlock, 8 * lvBlock)), lvBlock/2, lvBlock/2));
	}
	
	/**
	 * Called every frame while the player is dead; it draws the lose card and leaves only Replay
	 * visible.
	 */
	public void loadLevelDead() {
		image(loseImg, 0, 0);
		controlP5.show();
		controlP5.getController("Controls").hide();
		controlP5.getController("Start").hide();
		controlP5.getController("Replay").show();
	}
	
	public void loadLevelWin() {
		image(winImg,0,0);
		PFont font = loadFont("BadaBoomBB-48.vlw");
		fill(255);
		textFont(font,48);
		// Shows the final clockTimer, including any seconds removed by clock pickups.
		text("You finished the game in " + clockTimer + " seconds" , width/2-300, height/2 + 50);
		controlP5.show();
		controlP5.getController("Controls").hide();
		controlP5.getController("Start").hide();
		controlP5.getController("Replay").show();
	}

	public void titleScreen() {
		image(titleImg, 0, 0);
		controlP5.show();
	}
	
	public void controlScreen() {
		image(contImg, 0, 0);
	}
	
	/**
	 * Empties the lists before loadLevel1 appends to them again. loadLevel1 resets playerDead, and
	 * clearing win sends draw back to gameplay.
	 */
	public void looplv() { // For loop lv to 1
		blocks.clear();
		waterB.clear();
		items.clear();
		toast.vel = new PVector();
		lvTracker = 1;
		loadLevel1();
		win = false;
	}

	// Drag mouse to drag the box
	public void mouseDragged() {
		// The drag only catches when the mouse is within box1.w (128 px) of the box's centre. The
		// centre then follows the mouse, and collision stays off until the mouse is released.
		if(!start)
	if (dist(mouseX,mouseY,box1.pos.x,box1.pos.y)< box1.w){
		box1.pos.x = mouseX;
		box1.pos.y = mouseY;
		boxAlpha = false;
		boxGo = 1;
		}
	}
	public void mouseReleased() {
		if(!start)
		if (dist(mouseX,mouseY,box1.pos.x,box1.pos.y)< box1.w){
			boxGo = 0;
			boxAlpha = true;
		}
	}
	
	public void settings() {
		// Sets the size of the window
		size(896,640);
	}

	public static void main(String[] passedArgs) {
		// PApplet.main starts the sketch by its class name, followed by any arguments passed on
		// the command line.
		String[] appletArgs = new String[] { "D101_Carey_Alex_A4_Milestone4_301367288" };
		if (passedArgs != null) {
			PApplet.main(concat(appletArgs, passedArgs));
		} else {
			PApplet.main(appletArgs);
		}
	}
}
