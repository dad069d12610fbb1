// A small stand-in for the controlP5 library's ControlEvent: it names the button that was clicked.
package controlP5;

public class ControlEvent {

	Button controller;

	ControlEvent(Button controller) {
		this.controller = controller;
	}

	public Button getController() {
		return controller;
	}
}
