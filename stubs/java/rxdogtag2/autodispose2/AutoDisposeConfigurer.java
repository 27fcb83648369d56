// Replacement for rxdogtag-autodispose (rxdogtag2.autodispose2): its artifact is not served; RxDogTag is.
package rxdogtag2.autodispose2;

import rxdogtag2.RxDogTag;

/**
 * Configures RxDogTag for AutoDispose: stack frames from AutoDispose's package are ignored when
 * RxDogTag looks for the subscribing call site. The app has no AutoDispose observers to unwrap.
 */
public final class AutoDisposeConfigurer {

    private AutoDisposeConfigurer() {
    }

    public static void configure(RxDogTag.Builder builder) {
        builder.addIgnoredPackages("autodispose2");
    }
}
