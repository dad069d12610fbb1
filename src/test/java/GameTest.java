/*
 * Drives one running sketch through a fixed sequence of ordered tests, and each test starts from
 * whatever state the previous one left behind. A test sends clicks and keys with postEvent, then
 * queues checks in steps. post() runs those checks on the sketch's thread after each frame, so
 * they read fields and pixels between frames. inFrame and waitFor block the JUnit thread until a
 * check has run or a 30-second limit passes.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import processing.core.PApplet;
import processing.core.PImage;
import processing.core.PVector;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/**
 * Plays one running sketch through its jobs, in the order a player meets them: clicks and keys go
 * through the sketch's own event queue, and each check runs on the sketch's thread after a frame.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
public class GameTest {

	/**
	 * Shared by all tests, and never reset between them: a test that fails can leave later ones
	 * stuck until their 30-second waits fail.
	 */
	static D101_Carey_Alex_A4_Milestone4_301367288 game = new D101_Carey_Alex_A4_Milestone4_301367288();
	/**
	 * Filled from the JUnit thread and drained on the sketch's thread, so it must be a concurrent
	 * queue.
	 */
	static Queue<Runnable> steps = new ConcurrentLinkedQueue<Runnable>();
	/**
	 * Top-left corners of the three buttons; click aims 50 right and 30 down from a corner, and
	 * shown samples 5 in from it.
	 */
	static final int[] START = { 100, 320 }, CONTROLS = { 100, 420 }, REPLAY = { 340, 400 };

	@BeforeAll
	static void runSketch() {
		// The new instance only hosts post(); steps is static, so it shares the queue the tests
		// fill.
		game.registerMethod("post", new GameTest());
		// Returns once the sketch thread is started, not once a frame is drawn, so the first test
		// polls with waitFor instead of checking at once.
		PApplet.runSketch(new String[] { "D101_Carey_Alex_A4_Milestone4_301367288" }, game);
	}

	public void post() {
		// The size is read once, so only the steps queued before the drain starts run in this
		// frame.
		for (int n = steps.size(); n > 0; n--) {
			steps.poll().run();
		}
	}

	/** Runs a step on the sketch's thread after the next frame and returns what it gives. */
	static <T> T inFrame(Supplier<T> step) throws Exception {
		try {
			// Using steps::add as the executor queues the task instead of running it on a pool, so
			// post() runs it on the sketch thread; get throws TimeoutException if no frame arrives
			// in 30 s.
			return CompletableFuture.supplyAsync(step, steps::add).get(30, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			// A failed assertion inside the step comes back wrapped; rethrowing the Error lets
			// JUnit report the assertion itself.
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw e;
		}
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		// Each poll costs at least one frame, and the deadline is only checked after a false
		// result.
		long end = System.currentTimeMillis() + 30000;
		while (!inFrame(condition::getAsBoolean)) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
		}
	}

	static void mouse(int action, int x, int y) {
		// The stub ControlP5 reacts only to a RELEASE with the LEFT button, so the button argument
		// matters.
		game.postEvent(new MouseEvent(null, System.currentTimeMillis(), action, 0, x, y, PApplet.LEFT, 1));
	}

	static void click(int[] button) {
		mouse(MouseEvent.PRESS, button[0] + 50, button[1] + 30);
		mouse(MouseEvent.RELEASE, button[0] + 50, button[1] + 30);
	}

	static void key(int action, char key) {
		game.postEvent(new KeyEvent(null, System.currentTimeMillis(), action, 0, key, 0));
	}

	/** A button's corner shows its background, or white while the mouse is over it. */
	static boolean shown(int[] button) {
		// get returns opaque ARGB, so the literals below include the 0xff alpha byte.
		int c = game.get(button[0] + 5, button[1] + 5);
		return c == 0xffcefffc || c == 0xffffffff;
	}

	static boolean shows(PImage card) {
		// One pixel decides this, so two cards that match at (800, 100) cannot be told apart.
		return game.get(800, 100) == card.get(800, 100);
	}

	static void reachToaster(int level) throws Exception {
		// The move runs inside a frame, so it cannot race the sketch's own update of pos.
		inFrame(() -> game.toast.pos = game.goal.pos.copy());
		waitFor(() -> game.lvTracker == level && !game.lvSwitch);
	}

	@Test
	@Order(1)
	void titleShowsStartAndControlsWhileTheMusicLoops() throws Exception {
		waitFor(() -> shows(game.titleImg) && shown(START) && shown(CONTROLS) && !shown(REPLAY));
		assertTrue(game.music.isLooping() && game.music.isPlaying());
	}

	@Test
	@Order(2)
	void controlsShowsTheControlCard() throws Exception {
		click(CONTROLS);
		key(KeyEvent.RELEASE, ' ');
		waitFor(() -> shows(game.contImg) && shown(START));
		assertTrue(game.start);
	}

	@Test
	@Order(3)
	void startBeginsLevelOneAndTheTimeCounts() throws Exception {
		click(START);
		waitFor(() -> !game.start && !shown(START) && !shown(CONTROLS) && !shown(REPLAY));
		int time = inFrame(() -> {
			assertEquals(3, game.blocks.size());
			assertTrue(game.blocks.contains(game.box1) && game.goal != null && game.toast != null);
			assertEquals(3, game.lives);
			assertTrue(game.clockTimer <= 1);
			return game.clockTimer;
		});
		waitFor(() -> game.clockTimer > time);
	}

	@Test
	@Order(4)
	void playerRunsWithDAndAAndJumpsOnlyFromABlock() throws Exception {
		// Waits until the player rests on a block at y about 480 before timing any movement.
		waitFor(() -> game.jumpFix && Math.abs(game.toast.pos.y - 480) < 1);
		float x = game.toast.pos.x;
		key(KeyEvent.PRESS, 'd');
		waitFor(() -> game.toast.pos.x > x + 50);
		key(KeyEvent.RELEASE, 'd');
		key(KeyEvent.PRESS, 'a');
		waitFor(() -> game.toast.pos.x < x);
		key(KeyEvent.RELEASE, 'a');
		// In Processing y grows downward, so a positive vel.y means the player is already falling.
		key(KeyEvent.RELEASE, ' ');
		waitFor(() -> game.toast.pos.y < 380 && game.toast.vel.y > 0);
		key(KeyEvent.RELEASE, ' ');
		// An empty step lets one frame handle the second release before velocity is read.
		inFrame(() -> null);
		assertTrue(inFrame(() -> game.toast.vel.y > 0), "a second jump in mid-air");
	}

	@Test
	@Order(5)
	void mouseDragsTheBreadBox() throws Exception {
		// The target is 100 px right of the box and 50 px up.
		PVector to = inFrame(() -> game.box1.pos.copy().add(100, -50));
		mouse(MouseEvent.DRAG, (int) to.x, (int) to.y);
		waitFor(() -> game.box1.pos.equals(to) && game.boxGo == 1 && !game.boxAlpha);
		mouse(MouseEvent.RELEASE, (int) to.x, (int) to.y);
		waitFor(() -> game.boxGo == 0 && game.boxAlpha);
		// A drag 300 px left and 150 px up from the box must leave it where it is.
		mouse(MouseEvent.DRAG, (int) to.x - 300, (int) to.y - 150);
		inFrame(() -> null);
		assertTrue(inFrame(() -> game.box1.pos.equals(to)), "a drag far from the box moved it");
	}

	@Test
	@Order(6)
	void toasterDingsAndLoadsEachNextLevel() throws Exception {
		// Rows are {blocks, water blocks} for levels 2, 3 and 4.
		int[][] blocksAndWater = { { 3, 8 }, { 3, 8 }, { 5, 17 } };
		for (int level = 2; level <= 4; level++) {
			reachToaster(level);
			int[] expected = blocksAndWater[level - 2];
			assertTrue(inFrame(() -> game.blocks.size() == expected[0] && game.waterB.size() == expected[1]
					&& game.blocks.contains(game.box1) && game.items.size() == 1), "level " + level);
		}
		waitFor(() -> game.ding.position() > 0);
	}

	@Test
	@Order(7)
	void toasterOfLevelFourShowsTheWinCard() throws Exception {
		reachToaster(5);
		waitFor(() -> game.win && shows(game.winImg) && shown(REPLAY) && !shown(START) && !shown(CONTROLS));
		assertTrue(inFrame(() -> {
			// Scans row 355 from x = 148 for any pixel whose red channel is above 250.
			for (int x = 148; x < game.width; x++) {
				if (game.red(game.get(x, 355)) > 250) {
					return true;
				}
			}
			return false;
		}), "the finishing time is not written");
	}

	@Test
	@Order(8)
	void replayStartsLevelOneAgain() throws Exception {
		click(REPLAY);
		waitFor(() -> !game.playerDead && !shown(REPLAY));
		inFrame(() -> {
			assertEquals(1, game.lvTracker);
			assertEquals(3, game.lives);
			assertTrue(game.clockTimer <= 1 && !game.win);
			assertTrue(game.items.isEmpty() && game.waterB.isEmpty() && game.blocks.size() == 3);
			return null;
		});
	}

	@Test
	@Order(9)
	void clockTakesFiveSecondsOff() throws Exception {
		reachToaster(2);
		int[] before = inFrame(() -> {
			// The timer and frameCount are read in the same frame as the move, so the tick count
			// below is exact.
			game.toast.pos = game.items.get(0).pos.copy();
			return new int[] { game.clockTimer, game.frameCount };
		});
		waitFor(() -> game.items.isEmpty());
		int[] after = inFrame(() -> new int[] { game.clockTimer, game.frameCount });
		// The time also ticks once each 60 frames.
		assertEquals(before[0] - 5 + after[1] / 60 - before[1] / 60, after[0]);
		waitFor(() -> game.clock.position() > 0);
	}

	@Test
	@Order(10)
	void healthAddsALife() throws Exception {
		reachToaster(3);
		int lives = inFrame(() -> {
			// At level 3 the one item is the life pickup, unlike level 2's clock.
			game.toast.pos = game.items.get(0).pos.copy();
			return game.lives;
		});
		waitFor(() -> game.items.isEmpty() && game.lives == lives + 1);
		waitFor(() -> game.hp.position() > 0);
	}

	@Test
	@Order(11)
	void waterCostsALifeAndRespawnsUntilTheLoseCard() throws Exception {
		PVector respawn = new PVector(96, 416);
		int left;
		// Each pass drops the player onto the first water block and expects one life fewer and a
		// respawn within 32 px of the point; with 4 lives it runs four passes.
		do {
			left = inFrame(() -> {
				game.toast.pos = game.waterB.get(0).pos.copy();
				return game.lives - 1;
			});
			int lives = left;
			waitFor(() -> game.lives == lives && game.toast.pos.dist(respawn) < 32);
		} while (left > 0);
		waitFor(() -> shows(game.loseImg) && shown(REPLAY) && !shown(START) && !shown(CONTROLS));
	}
}
