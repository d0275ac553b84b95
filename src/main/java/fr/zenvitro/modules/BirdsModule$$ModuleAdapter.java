/*
 * Registers BirdsModule's objects with the Dagger runtime. It declares which classes the module
 * may inject and registers one provider binding per @Provides method, each keyed by the fully
 * qualified name of the provided type. Each binding adapter keeps the module instance and calls
 * the matching provide method in get. The Picasso and BirdService adapters first obtain an
 * OkHttpClient binding from the linker in attach, report it in getDependencies and read it in get,
 * so attach must run before get. Keys are plain strings, so renaming or moving a provided type
 * means changing them here too.
 */
package fr.zenvitro.modules;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import fr.zenvitro.datas.db.ComicsDataSource;
import fr.zenvitro.services.BirdService;

import java.util.Set;

import javax.inject.Provider;

public final class BirdsModule$$ModuleAdapter extends ModuleAdapter<BirdsModule> {
  /**
   * Members-injection keys, one for each of the ten classes in BirdsModule's injects list and in
   * the same order; adding a class there means adding its key here.
   */
  private static final String[] INJECTS = { "members/fr.zenvitro.services.BirdAPI", "members/fr.zenvitro.services.BirdServiceHelper", "members/fr.zenvitro.ComicListActivity", "members/fr.zenvitro.ComicListAdapter", "members/fr.zenvitro.AbstractComicListFragment", "members/fr.zenvitro.LastComicsFragment", "members/fr.zenvitro.TrendingComicsFragment", "members/fr.zenvitro.datas.BirdsCursorLoader", "members/fr.zenvitro.ComicDetailActivity", "members/fr.zenvitro.ComicDetailFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public BirdsModule$$ModuleAdapter() {
    // Passes no includes and no static injections, does not override other bindings, is not a
    // library, and is marked complete, so every dependency must resolve within this module.
    super(BirdsModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, false /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, BirdsModule module) {
    // Registers all five providers; each key string must equal the type name that injection sites
    // request, or lookups of that type find no binding.
    map.contributeProvidesBinding("com.squareup.otto.Bus", new ProvideBusProvidesAdapter(module));
    map.contributeProvidesBinding("fr.zenvitro.datas.db.ComicsDataSource", new ProvideDataSourceProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.okhttp.OkHttpClient", new ProvideOkHttpClientProvidesAdapter(module));
    map.contributeProvidesBinding("com.squareup.picasso.Picasso", new ProvidePicassoProvidesAdapter(module));
    map.contributeProvidesBinding("fr.zenvitro.services.BirdService", new ProvideServiceProvidesAdapter(module));
  }

  public static final class ProvideServiceProvidesAdapter extends ProvidesBinding<BirdService> implements Provider<BirdService> {
    private final BirdsModule module;
    private Binding<OkHttpClient> okHttpClient;

    public ProvideServiceProvidesAdapter(BirdsModule module) {
      super("fr.zenvitro.services.BirdService", true, "fr.zenvitro.modules.BirdsModule", "provideService");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      // Resolves the OkHttpClient dependency; until this runs the field is null, so get cannot be
      // called yet.
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", BirdsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting the client lets the graph link and validate it before this binding is used.
      getBindings.add(okHttpClient);
    }

    @Override
    public BirdService get() {
      // Builds the service from the client binding, which is also singleton, so Picasso and the
      // service receive the same OkHttpClient instance.
      return module.provideService(okHttpClient.get());
    }
  }

  /**
   * Same pattern as the service adapter, for the Picasso image loader, which also needs the
   * OkHttpClient.
   */
  public static final class ProvidePicassoProvidesAdapter extends ProvidesBinding<Picasso> implements Provider<Picasso> {
    private final BirdsModule module;
    private Binding<OkHttpClient> okHttpClient;

    public ProvidePicassoProvidesAdapter(BirdsModule module) {
      super("com.squareup.picasso.Picasso", true, "fr.zenvitro.modules.BirdsModule", "providePicasso");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
      okHttpClient = (Binding<OkHttpClient>) linker.requestBinding("com.squareup.okhttp.OkHttpClient", BirdsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(okHttpClient);
    }

    @Override
    public Picasso get() {
      return module.providePicasso(okHttpClient.get());
    }
  }

  /**
   * Has no dependencies, so it overrides neither attach nor getDependencies.
   */
  public static final class ProvideOkHttpClientProvidesAdapter extends ProvidesBinding<OkHttpClient> implements Provider<OkHttpClient> {
    private final BirdsModule module;

    public ProvideOkHttpClientProvidesAdapter(BirdsModule module) {
      super("com.squareup.okhttp.OkHttpClient", true, "fr.zenvitro.modules.BirdsModule", "provideOkHttpClient");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public OkHttpClient get() {
      return module.provideOkHttpClient();
    }
  }

  /**
   * Also has no dependencies; get can yield null because provideDataSource returns null when its
   * constructor throws SQLException.
   */
  public static final class ProvideDataSourceProvidesAdapter extends ProvidesBinding<ComicsDataSource> implements Provider<ComicsDataSource> {
    private final BirdsModule module;

    public ProvideDataSourceProvidesAdapter(BirdsModule module) {
      super("fr.zenvitro.datas.db.ComicsDataSource", true, "fr.zenvitro.modules.BirdsModule", "provideDataSource");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public ComicsDataSource get() {
      return module.provideDataSource();
    }
  }

  /**
   * Provides the single Otto Bus shared by every class that posts or subscribes to events.
   */
  public static final class ProvideBusProvidesAdapter extends ProvidesBinding<Bus> implements Provider<Bus> {
    private final BirdsModule module;

    public ProvideBusProvidesAdapter(BirdsModule module) {
      super("com.squareup.otto.Bus", true, "fr.zenvitro.modules.BirdsModule", "provideBus");
      this.module = module;
      setLibrary(false);
    }

    @Override
    public Bus get() {
      return module.provideBus();
    }
  }
}
