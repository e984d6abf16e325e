package app.floorplan5;

/**
 * Twelve boxed flags, any of which may be null.
 */
public interface ToggleFlags {
    Boolean getFlagA();

    Boolean getFlagB();

    Boolean getFlagC();

    Boolean getFlagD();

    Boolean getFlagE();

    Boolean getFlagF();

    Boolean getFlagG();

    Boolean getFlagH();

    Boolean getFlagI();

    Boolean getFlagJ();

    Boolean getFlagK();

    Boolean getFlagV();
}
