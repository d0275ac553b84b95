/*
 * Dagger binding that fills ComicDetailActivity's injected Bus field. attach resolves the Bus
 * binding through the linker, and getDependencies reports it as a members-injection dependency.
 * injectMembers then copies the bound instance into the activity's package-visible mBus. attach
 * must run before get or injectMembers, because mBus is null until then.
 */
package fr.zenvitro;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code fr.zenvitro.ComicDetailActivity}.
 */
public final class ComicDetailActivity$$InjectAdapter extends Binding<ComicDetailActivity> implements Provider<ComicDetailActivity>, MembersInjector<ComicDetailActivity> {
  private Binding<Bus> mBus;

  public ComicDetailActivity$$InjectAdapter() {
    // The arguments are the provide key, the members key, a false singleton flag and the class
    // that requires the binding.
    super("fr.zenvitro.ComicDetailActivity", "members/fr.zenvitro.ComicDetailActivity", false, ComicDetailActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ComicDetailActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
  }

  @Override
  public ComicDetailActivity get() {
    ComicDetailActivity result = new ComicDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ComicDetailActivity object) {
    object.mBus = mBus.get();
  }

}
