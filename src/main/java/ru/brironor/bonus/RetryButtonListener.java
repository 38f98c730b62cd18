/*
 * Routes a Button's action to RezidentAnimation.onRetryPressed, which disables that button and
 * restarts the paper loop.
 */
package ru.brironor.bonus;

class RetryButtonListener extends ActionListener {
    final RezidentAnimation animation;

    RetryButtonListener(RezidentAnimation animation, Button button) {
        super(button);
        this.animation = animation;
    }

    @Override
    public void onAction(Object source) {
        this.animation.onRetryPressed(source);
    }
}
