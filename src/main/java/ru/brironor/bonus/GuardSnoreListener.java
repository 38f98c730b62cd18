package ru.brironor.bonus;

/**
 * Forwards snore frame changes to AlcatrazScreen.onSnoreFrame through the static bridge.
 */
class GuardSnoreListener extends ChangeListener {
    final AlcatrazScreen owner;

    GuardSnoreListener(AlcatrazScreen screen2, FrameAnimation frame) {
        super(frame);
        this.owner = screen2;
    }

    @Override
    public void onChange(Object obj) {
        AlcatrazScreen.handleSnoreChange(this.owner, obj);
    }
}
