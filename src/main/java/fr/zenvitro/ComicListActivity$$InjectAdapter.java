/*
 * Dagger binding for ComicListActivity's single injected Bus. attach looks up the Bus binding
 * through the linker, and getDependencies registers it for members injection. injectMembers writes
 * the bound instance into mBus. get creates the activity with its no-argument constructor and
 * injects it, and attach must run before either.
 */
package fr.zenvitro;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code fr.zenvitro.ComicListActivity}.
 */
public final class ComicListActivity$$InjectAdapter extends Binding<ComicListActivity> implements Provider<ComicListActivity>, MembersInjector<ComicListActivity> {
  private Binding<Bus> mBus;

  public ComicListActivity$$InjectAdapter() {
    super("fr.zenvitro.ComicListActivity", "members/fr.zenvitro.ComicListActivity", false, ComicListActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ComicListActivity.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
  }

  @Override
  public ComicListActivity get() {
    ComicListActivity result = new ComicListActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ComicListActivity object) {
    object.mBus = mBus.get();
  }

}
