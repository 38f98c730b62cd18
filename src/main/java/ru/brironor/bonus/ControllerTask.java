package ru.brironor.bonus;

/** Controller step */
public abstract class ControllerTask {
    /** Controller */
    final BarrelBonusGame controller;
 
    /**
     * Constructor
     * @param controller The controller
     */
    public ControllerTask(BarrelBonusGame controller) {
        // The controller is stored as given; null is not checked here.
        this.controller = controller;
    }
    
    /** Execute step */
    abstract public void execute();
}
