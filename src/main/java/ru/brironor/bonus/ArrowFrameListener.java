/*
 * Forwards change notifications from BonusGame3's arrowAnim to onBonusSymbolsShown, which may play
 * a waiting sound.
 */
package ru.brironor.bonus;

class ArrowFrameListener extends ChangeListener
{
    final BonusGame3 owner;

    ArrowFrameListener(BonusGame3 bonusGame3, FrameAnimation frameAnimation)
    {
        super(frameAnimation);
        owner = bonusGame3;
    }

    @Override
    public void onChange(Object event) {
        this.owner.onBonusSymbolsShown(event);
    }
}
