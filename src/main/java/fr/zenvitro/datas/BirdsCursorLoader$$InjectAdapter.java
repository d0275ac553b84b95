/*
 * Supplies a ComicsDataSource to BirdsCursorLoader's injected field through Dagger's runtime
 * binding graph. attach looks up the binding by the data source's class name and must run before
 * getDependencies reports it or injectMembers reads it. Each injectMembers call assigns whatever
 * the binding's get returns to the loader's dataSource field.
 */
package fr.zenvitro.datas;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.zenvitro.datas.db.ComicsDataSource;

import java.util.Set;

/**
 * A binding for {@linkplain BirdsCursorLoader}'s members.
 */
public final class BirdsCursorLoader$$InjectAdapter extends Binding<BirdsCursorLoader> implements MembersInjector<BirdsCursorLoader> {
  private Binding<ComicsDataSource> dataSource;

  public BirdsCursorLoader$$InjectAdapter() {
    super(null, "members/fr.zenvitro.datas.BirdsCursorLoader", false, BirdsCursorLoader.class);
  }

  @Override
  public void attach(Linker linker) {
    dataSource = (Binding<ComicsDataSource>) linker.requestBinding("fr.zenvitro.datas.db.ComicsDataSource", BirdsCursorLoader.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(dataSource);
  }

  @Override
  public void injectMembers(BirdsCursorLoader object) {
    object.dataSource = dataSource.get();
  }

}
