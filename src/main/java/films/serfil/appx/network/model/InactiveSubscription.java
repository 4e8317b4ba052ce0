package films.serfil.appx.network.model;

/** Same shape as an active one. */
public class InactiveSubscription extends ActiveSubscription {
}
