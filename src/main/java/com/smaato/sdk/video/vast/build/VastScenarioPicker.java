/*
 * Builds a holder for the v mapper. The constructor runs k0.e0 on all four collaborator arguments
 * in parameter order, except the x mapper, which is checked only after field a is assigned.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.network.k0;

public class VastScenarioPicker {

    /**
     * Final and set once in the constructor, it holds the same reference that was passed as
     * vastMediaFileScenarioWrapperMapper.
     */
    public final v a;

    public VastScenarioPicker(VastCompanionPicker vastCompanionPicker,
              VastCompanionScenarioMapper vastCompanionScenarioMapper,
              v vastMediaFileScenarioWrapperMapper,
              x vastScenarioCreativeDataMapper) {
        k0.e0(vastCompanionPicker,
                "Parameter vastCompanionPicker should be null for VastScenarioPicker::new");
        k0.e0(vastCompanionScenarioMapper,
                "Parameter vastCompanionScenarioMapper should be null for VastScenarioPicker::new");
        k0.e0(vastMediaFileScenarioWrapperMapper,
                "Parameter vastMediaFileScenarioWrapperMapper should be null for VastScenarioPicker::new");
        // Only the media-file mapper is kept as a field. The other three arguments go through
        // k0.e0 and are then dropped.
        this.a = vastMediaFileScenarioWrapperMapper;
        k0.e0(vastScenarioCreativeDataMapper,
                "Parameter vastScenarioCreativeDataMapper should be null for VastScenarioPicker::new");
    }
}
