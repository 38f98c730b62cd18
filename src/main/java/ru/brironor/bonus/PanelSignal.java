/*
 * Routes the action of DoublePanel's timer button into that panel's onCaChange, keeping a
 * reference to the owning screen.
 */
package ru.brironor.bonus;

class PanelSignal extends ActionListener {
    final DoublePanel panel;
    final DoubleUpScreen4 owner;

    PanelSignal(DoublePanel apanel, Button aowner, DoubleUpScreen4 aowner1) {
        super(aowner);
        panel = apanel;
        owner = aowner1;
    }
    @Override
    public void onAction(Object e) {
        panel.onCaChange(e);
    }

}
