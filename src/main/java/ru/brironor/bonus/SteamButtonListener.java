/*
 * Routes a Button's action to RezidentAnimation.onSteamPressed, which disables the button and
 * plays the steam animation.
 */
package ru.brironor.bonus;

class SteamButtonListener extends ActionListener {
    final RezidentAnimation animation;

    SteamButtonListener(RezidentAnimation animation, Button button) {
        super(button);
        this.animation = animation;
    }

    @Override
    public void onAction(Object source) {
        this.animation.onSteamPressed(source);
    }
}
