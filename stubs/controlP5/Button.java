// A small stand-in for the controlP5 library's Button: a named rectangle with a caption and three colours.
package controlP5;

import processing.core.PApplet;

public class Button {

	String name;
	int x, y, w, h;
	int colorLabel, colorBackground, colorForeground;
	Label captionLabel = new Label();
	boolean hidden = false;

	Button(String name, int x, int y, int w, int h) {
		this.name = name;
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;
	}

	public String getName() {
		return name;
	}

	public Label getCaptionLabel() {
		return captionLabel;
	}

	public void setColorLabel(int c) {
		colorLabel = c;
	}

	public void setColorBackground(int c) {
		colorBackground = c;
	}

	public void setColorForeground(int c) {
		colorForeground = c;
	}

	public void hide() {
		hidden = true;
	}

	public void show() {
		hidden = false;
	}

	boolean inside(int px, int py) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	void draw(PApplet app) {
		app.noStroke();
		// Hover alone selects the foreground colour; controlP5 shows its active colour while
		// pressed, which this stub lacks.
		app.fill(inside(app.mouseX, app.mouseY) ? colorForeground : colorBackground);
		app.rect(x, y, w, h);
		app.fill(colorLabel);
		if (captionLabel.font != null) {
			app.textFont(captionLabel.font);
		}
		app.textAlign(PApplet.CENTER, PApplet.CENTER);
		app.text(name, x + w / 2f, y + h / 2f);
	}
}
