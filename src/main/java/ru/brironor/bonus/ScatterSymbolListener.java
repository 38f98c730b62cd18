/*
 * A change listener on one frame animation that forwards each change's sender to
 * owner.onFreeIntroEnd.
 */
package ru.brironor.bonus;

class ScatterSymbolListener extends ChangeListener {
    final MoneyGameTable owner;

    ScatterSymbolListener(MoneyGameTable aowner, FrameAnimation anim)
    {
       super(anim);
       owner = aowner;
    }

    @Override
    public void onChange(Object sender)
    {
       owner.onFreeIntroEnd(sender);
    }
}
