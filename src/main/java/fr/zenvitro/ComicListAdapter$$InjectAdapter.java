/*
 * Supplies a Picasso instance to ComicListAdapter's injected field through Dagger's runtime
 * binding graph. The linker must call attach first, which looks up the Picasso binding by its
 * class name. getDependencies then reports that binding as a member-injection dependency, and
 * injectMembers copies its value into the adapter's field.
 */
package fr.zenvitro;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@linkplain ComicListAdapter}'s members.
 */
public final class ComicListAdapter$$InjectAdapter extends Binding<ComicListAdapter> implements MembersInjector<ComicListAdapter> {
  private Binding<Picasso> picasso;

  public ComicListAdapter$$InjectAdapter() {
    super(null, "members/fr.zenvitro.ComicListAdapter", false, ComicListAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ComicListAdapter.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(picasso);
  }

  @Override
  public void injectMembers(ComicListAdapter object) {
    object.picasso = picasso.get();
  }

}
