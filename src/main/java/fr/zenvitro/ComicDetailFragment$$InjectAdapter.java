/*
 * Dagger binding that supplies ComicDetailFragment's two injected fields, Bus and Picasso. attach
 * requests both bindings from the linker by type key, and getDependencies lists them as
 * members-injection dependencies. injectMembers assigns each bound instance to the fragment's
 * package-visible fields. get builds a fragment with the no-argument constructor and injects it.
 * attach must come first, since both bindings are null until it runs.
 */
package fr.zenvitro;

import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code fr.zenvitro.ComicDetailFragment}.
 */
public final class ComicDetailFragment$$InjectAdapter extends Binding<ComicDetailFragment> implements Provider<ComicDetailFragment>, MembersInjector<ComicDetailFragment> {
  private Binding<Bus> mBus;
  private Binding<Picasso> mPicasso;

  public ComicDetailFragment$$InjectAdapter() {
    // Same key layout as the other bindings: provide key, members key, non-singleton, and the
    // requiring class.
    super("fr.zenvitro.ComicDetailFragment", "members/fr.zenvitro.ComicDetailFragment", false, ComicDetailFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ComicDetailFragment.class, getClass().getClassLoader());
    mPicasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ComicDetailFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(mPicasso);
  }

  @Override
  public ComicDetailFragment get() {
    ComicDetailFragment result = new ComicDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ComicDetailFragment object) {
    object.mBus = mBus.get();
    object.mPicasso = mPicasso.get();
  }

}
