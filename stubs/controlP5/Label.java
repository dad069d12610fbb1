// A small stand-in for the controlP5 library's caption label: it holds the font a button's name is drawn in.
package controlP5;

import processing.core.PFont;

public class Label {

	PFont font;

	public void setFont(PFont font) {
		this.font = font;
	}
}
