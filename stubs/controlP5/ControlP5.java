// A small stand-in for the controlP5 library, written from the sketch's calls alone: it draws the
// buttons after each draw() of the sketch and hands a released left click on one to its controlEvent.
package controlP5;

import java.util.ArrayList;

import processing.core.PApplet;
import processing.event.MouseEvent;

public class ControlP5 {

	PApplet app;
	ArrayList<Button> buttons = new ArrayList<Button>();
	boolean hidden = false;

	public ControlP5(PApplet app) {
		this.app = app;
		app.registerMethod("draw", this);
		app.registerMethod("mouseEvent", this);
	}

	public Button addButton(String name, float value, int x, int y, int w, int h) {
		Button b = new Button(name, x, y, w, h);
		buttons.add(b);
		return b;
	}

	public Button getController(String name) {
		for (Button b : buttons) {
			if (b.name.equals(name)) {
				return b;
			}
		}
		return null;
	}

	public void hide() {
		hidden = true;
	}

	public void show() {
		hidden = false;
	}

	public void draw() {
		if (hidden) {
			return;
		}
		app.pushStyle();
		for (Button b : buttons) {
			if (!b.hidden) {
				b.draw(app);
			}
		}
		app.popStyle();
	}

	public void mouseEvent(MouseEvent e) {
		if (hidden || e.getAction() != MouseEvent.RELEASE || e.getButton() != PApplet.LEFT) {
			return;
		}
		for (Button b : buttons) {
			if (!b.hidden && b.inside(e.getX(), e.getY())) {
				try {
					app.getClass().getMethod("controlEvent", ControlEvent.class).invoke(app, new ControlEvent(b));
				} catch (ReflectiveOperationException ex) {
					throw new RuntimeException(ex);
				}
				return;
			}
		}
	}
}
