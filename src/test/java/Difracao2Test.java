/*
 * Runs the real sketch in a window, posts left mouse presses to it and polls its public fields and
 * its screen pixels until the expected state appears. Each test that uses start builds a sketch
 * whose clock runs ten times faster. click returns only after two more frames have been drawn.
 * shot registers a Shot as a draw hook and blocks until a later frame is captured. awaitStage
 * records every distinct passe1 value into stages, so a test can check that the count went through
 * each number in order.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

import processing.core.PApplet;
import processing.core.PConstants;
import processing.core.PImage;
import processing.event.MouseEvent;

/**
 * Drives the real sketch in its window with a user's clicks, one test a job of JOBS.md. Needs a
 * display: run under xvfb-run.
 */
public class Difracao2Test {

	/** The sketch with its clock ten times faster, so that a whole run takes seconds. */
	public static class FastSketch extends Difracao2 {
		/**
		 * Scales real time by ten, so every timer in the sketch runs ten times faster: 500 real ms
		 * read as 5000.
		 */
		public int millis() {
			return super.millis() * 10;
		}
	}

	/** Registered as a "draw" method: keeps the first whole frame drawn after it was registered. */
	public static class Shot {
		final PApplet sketch;
		final int registeredAt;
		final CompletableFuture<PImage> frame = new CompletableFuture<PImage>();

		Shot(PApplet sketch) {
			this.sketch = sketch;
			// The frame in progress when the Shot is made is skipped; only a frame counted after
			// this one is kept.
			registeredAt = sketch.frameCount;
		}

		public void draw() {
			// Completes the future only once, so later draws leave the first captured image in
			// place.
			if (sketch.frameCount > registeredAt && !frame.isDone())
				frame.complete(sketch.get());
		}
	}

	/**
	 * PLACEHOLDER is the color the tests expect at image and icon positions; WHITE is expected
	 * where nothing is drawn.
	 */
	static final int PLACEHOLDER = 0xFFDDDDDD, WHITE = 0xFFFFFFFF;

	Difracao2 s;
	final List<Integer> stages = new ArrayList<Integer>();

	@After
	public void close() {
		// s is null when a test failed before any sketch was made.
		if (s != null) {
			s.dispose();
			s.frame.dispose();
		}
	}

	@Test
	public void startOpensTheMainScreen() throws Exception {
		Difracao2.main(new String[0]);
		// main does not return the sketch, so it is looked up among the shown windows; frameCount
		// above 1 means setup and a first draw are done.
		await("the window", () -> (s = shownSketch()) != null && s.frameCount > 1);
		assertEquals(800, s.width);
		assertEquals(600, s.height);
		PImage screen = shot();
		assertEquals("Máximos active", 0xFFCC0000, screen.get(294, 132));
		assertEquals("Mínimos not active", 0xFFF05E5E, screen.get(414, 132));
		assertEquals("Créditos", 0xFFCC0000, screen.get(175, 62));
		for (int x = 85; x < 800; x += 157) {
			assertEquals("upper atom", PLACEHOLDER, screen.get(x, 265));
			assertEquals("lower atom", PLACEHOLDER, screen.get(x, 435));
		}
		assertEquals("play icon", PLACEHOLDER, screen.get(446, 531));
		int inked = 0;
		for (int x = 250; x < 550; x++)
			inked += (screen.get(x, 30) & 0xFF) < 0x40 ? 1 : 0;
		assertTrue("title drawn", inked > 10);
	}

	@Test
	public void maximaRunCountsEveryStageAndRestarts() throws Exception {
		start();
		click(446, 531); // Iniciar
		await("rays 1' and 2'", () -> s.passe4 && s.passe5);
		assertEquals("Continuar", PLACEHOLDER, shot().get(756, 566));
		click(756, 566);
		// next is compared with a zero delta because it is a floating value; Continuar moves it
		// from 0 to 1.
		assertEquals(1, s.next, 0);
		awaitStage(3);
		// A click at stage 3 is ignored: next stays 1 and passe6 stays false.
		click(756, 576); // Continuar before the incident count has finished
		assertEquals(1, s.next, 0);
		assertFalse(s.passe6);
		awaitStage(5);
		click(756, 576);
		assertEquals(2, s.next, 0);
		awaitStage(10);
		// Fails if any count between 0 and 10 was skipped or seen out of order.
		assertEquals(IntStream.rangeClosed(0, 10).boxed().collect(Collectors.toList()), stages);
		assertEquals("Reiniciar", PLACEHOLDER, shot().get(752, 577));
		click(752, 577);
		assertEquals(1, s.interf);
		assertEquals(0, s.passe1);
		assertEquals(0, s.next, 0);
		assertFalse(s.passe2 || s.passe3 || s.passe4 || s.passe5 || s.passe6);
		await("incident rays 1 and 2 again", () -> s.passe2 && s.passe3);
	}

	@Test
	public void minimaRunCountsEveryStageRestartsAndSwitchesBack() throws Exception {
		start();
		click(460, 122); // Mínimos
		assertEquals(2, s.interf);
		click(446, 531);
		await("rays 3' and 4'", () -> s.passe4 && s.passe5);
		click(756, 566);
		awaitStage(4);
		click(756, 576);
		awaitStage(8);
		assertEquals(IntStream.rangeClosed(0, 8).boxed().collect(Collectors.toList()), stages);
		assertEquals("Reiniciar", PLACEHOLDER, shot().get(752, 577));
		// The active mode button is ignored, so passe1 keeps its final count of 8.
		click(460, 122); // the active mode button does nothing
		assertEquals(8, s.passe1);
		click(752, 577);
		assertEquals(2, s.interf);
		assertEquals(0, s.passe1);
		await("incident rays 3 and 4 again", () -> s.passe2 && s.passe3);
		click(340, 122); // Máximos
		assertEquals(1, s.interf);
		assertFalse(s.passe2 || s.passe3);
		await("incident rays 1 and 2", () -> s.passe2 && s.passe3);
	}

	@Test
	public void continuarAndReiniciarWaitForTheirStage() throws Exception {
		start();
		click(446, 531);
		// t0 is kept so that a Reiniciar that comes too early can be shown not to restart the run.
		float started = s.t0;
		await("incident rays 1 and 2", () -> s.passe2 && s.passe3);
		assertFalse(s.passe4);
		click(756, 555); // Continuar before the diffracted rays are complete
		assertEquals(0, s.next, 0);
		click(752, 585); // Reiniciar before the last stage
		assertEquals(started, s.t0, 0);
		assertTrue(s.passe2);
	}

	@Test
	public void introductionTurnsOnePagePerClick() throws Exception {
		start();
		click(690, 50);
		assertEquals(1, s.window);
		assertEquals("figure 1", PLACEHOLDER, shot().get(400, 450));
		click(730, 566);
		assertEquals(2, s.sub_w);
		assertEquals("figure 2", PLACEHOLDER, shot().get(200, 420));
		click(730, 566);
		assertEquals(3, s.sub_w);
		assertEquals("θ", PLACEHOLDER, shot().get(363, 242));
		click(70, 566);
		assertEquals(2, s.sub_w);
		click(70, 566);
		assertEquals(1, s.sub_w);
		returnToAnimation();
	}

	@Test
	public void referencesOpenAndReturn() throws Exception {
		opensAndReturns(690, 100, 2);
	}

	@Test
	public void creditsOpenAndReturn() throws Exception {
		opensAndReturns(110, 50, 3);
	}

	@Test
	public void aboutProcessingOpensAndReturns() throws Exception {
		opensAndReturns(110, 100, 4);
	}

	/**
	 * Shared by the three screens that open from a main-screen button and close with Retornar.
	 */
	void opensAndReturns(int x, int y, int window) throws Exception {
		start();
		click(x, y);
		assertEquals(window, s.window);
		returnToAnimation();
	}

	void returnToAnimation() throws Exception {
		PImage screen = shot();
		assertEquals("Retornar", PLACEHOLDER, screen.get(730, 36));
		// The main buttons' area must be white while another screen is open.
		assertEquals("main buttons hidden", WHITE, screen.get(175, 62));
		click(730, 36);
		assertEquals(0, s.window);
	}

	void start() throws InterruptedException {
		s = new FastSketch();
		PApplet.runSketch(new String[] { "Difracao2" }, s);
		await("setup", () -> s.frameCount > 1);
	}

	/** The sketch that Difracao2.main put in a window on the screen. */
	static Difracao2 shownSketch() {
		// getClass() == excludes subclasses, so only the sketch started by main, not a FastSketch,
		// is matched.
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f instanceof JFrame)
				for (Component c : ((JFrame) f).getContentPane().getComponents())
					if (c.getClass() == Difracao2.class)
						return (Difracao2) c;
		return null;
	}

	/** Clicks as a user does and waits until the sketch has handled the click. */
	void click(int x, int y) throws InterruptedException {
		int frame = s.frameCount;
		s.postEvent(new MouseEvent(null, System.currentTimeMillis(), MouseEvent.PRESS, 0, x, y,
				PConstants.LEFT, 1));
		// Waiting two frames ensures at least one whole frame that began after the post has run.
		await("the click at " + x + ", " + y, () -> s.frameCount > frame + 1);
	}

	PImage shot() throws Exception {
		Shot shot = new Shot(s);
		s.registerMethod("draw", shot);
		// Throws a TimeoutException if no later frame is drawn within 60 seconds.
		return shot.frame.get(60, TimeUnit.SECONDS);
	}

	/** Waits for the counting stage, noting each stage seen on the way. */
	void awaitStage(int stage) throws InterruptedException {
		await("stage " + stage, () -> {
			int now = s.passe1;
			// Appends only when passe1 changes, so stages holds each value once, in the order it
			// was seen.
			if (stages.isEmpty() || stages.get(stages.size() - 1) != now)
				stages.add(now);
			return now == stage;
		});
	}

	static void await(String what, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			// Fails the test after 60 seconds; it polls every 5 ms in the meantime.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}
}
