/*
 * Turns one companion into an h0 scenario. It takes the first entry of the companion's c, e and d
 * lists as the static, html and iframe resources, and wraps them in an f object. That object goes
 * to the h0 constructor together with the creative data and the companion's remaining fields. A
 * companion with no resource at all is logged through logger.d under log.d.VAST, and the method
 * returns null instead of throwing. The result of VastCompanionPicker.a fits this rule, because
 * that method only returns companions with a non-empty c, d or e list.
 */
package com.smaato.sdk.video.vast.build;

import com.smaato.sdk.core.log.g;
import com.smaato.sdk.core.network.k0;
import com.smaato.sdk.video.vast.exceptions.a;
import com.smaato.sdk.video.vast.model.f;

public class VastCompanionScenarioMapper {

    public static com.smaato.sdk.video.vast.model.h0 a(final g logger,
            final com.smaato.sdk.video.vast.model.q companion,
                                       final com.smaato.sdk.video.vast.model.e vastScenarioCreativeData) {
        // The logger is passed to k0.e0 with a null message, unlike the other checks here, and
        // this happens before any companion field is read.
        k0.e0(logger,
                null);

        try {
        // Only the first entry of each list is used. All three lists must be non-null, because
        // isEmpty is called on each.
        com.smaato.sdk.video.vast.model.c0 resourceFileStatic = companion.c.isEmpty() ? null : companion.c.get(0);
        String resourceFileHtml = companion.e.isEmpty() ? null : companion.e.get(0);
        String resourceFileIframe = companion.d.isEmpty() ? null : companion.d.get(0);

            if (resourceFileStatic == null &&
                    resourceFileIframe == null &&
                    resourceFileHtml == null) {
                // Thrown when c, d and e are all empty. It is caught below, so the caller gets
                // null and a log entry instead.
                throw new a("Cannot build VastScenarioResourceData: staticResources, iFrameResources and htmlResources are missing");
            }


            // The arguments run static, iframe, html, which differs from the order of the
            // declarations above.
            f resourceData = new f(resourceFileStatic, resourceFileIframe, resourceFileHtml, (byte) 0);
            k0.e0(resourceData, "Cannot build VastCompanionScenario: resourceData is missing");
            // vastScenarioCreativeData is checked only after the resources are read. So a
            // companion with no resources reaches the catch block whether or not this argument is
            // null.
            k0.e0(vastScenarioCreativeData, "Cannot build VastMediaFileScenario: vastScenarioCreativeData is missing");

            return new com.smaato.sdk.video.vast.model.h0(resourceData,
                    vastScenarioCreativeData,
                    com.smaato.sdk.video.ad.i0.c(companion.a),
                    com.smaato.sdk.video.ad.i0.c(companion.b),
                    companion.r,
                    companion.f,
                    companion.g,
                    companion.h,
                    companion.i,
                    companion.j,
                    companion.k,
                    companion.l,
                    companion.m,
                    companion.n,
                    companion.o,
                    companion.p,
                    companion.q,
                    (byte) 0);

        } catch (a exception) {
            logger.d(com.smaato.sdk.core.log.d.VAST,
                    exception,
                    "Cannot build VastCompanionScenario");

            // Only exceptions of type a become null; any other exception propagates to the caller.
            return null;
        }
    }
}
