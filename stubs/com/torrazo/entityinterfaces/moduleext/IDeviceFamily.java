package com.torrazo.entityinterfaces.moduleext;

/**
 * Stand-in for the system builder's device family.
 */
public interface IDeviceFamily
{
    /**
     * The families the SDI module knows; each carries the name a user sees.
     */
    enum EDeviceFamily
    {
        STRATIX("Stratix"),
        STRATIXGX("Stratix GX"),
        STRATIXII("Stratix II"),
        STRATIXIIGX("Stratix II GX"),
        STRATIXIIGXLITE("Arria GX"),
        STRATIXIII("Stratix III"),
        STRATIXIV("Stratix IV"),
        ARRIAII("Arria II GX"),
        CYCLONE("Cyclone"),
        CYCLONEII("Cyclone II"),
        CYCLONEIII("Cyclone III");

        private final String displayName;

        EDeviceFamily(String displayName)
        {
            this.displayName = displayName;
        }

        public String getDisplayName()
        {
            return displayName;
        }
    }

    EDeviceFamily getDeviceFamily();

    String getDisplayName();
}
