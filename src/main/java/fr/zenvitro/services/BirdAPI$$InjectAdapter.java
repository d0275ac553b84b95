/*
 * Fills BirdAPI's injected bus and data source fields from the object graph. It has no provide
 * key, so it can only inject an existing BirdAPI, never construct one; attach must resolve both
 * bindings before injectMembers reads them.
 */
package fr.zenvitro.services;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import fr.zenvitro.datas.db.ComicsDataSource;

import java.util.Set;

public final class BirdAPI$$InjectAdapter extends Binding<BirdAPI> implements MembersInjector<BirdAPI> {
  private Binding<Bus> mBus;
  private Binding<ComicsDataSource> dataSource;

  public BirdAPI$$InjectAdapter() {
    super(null, "members/fr.zenvitro.services.BirdAPI", false, BirdAPI.class);
  }

  @Override
  public void attach(Linker linker) {
    mBus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", BirdAPI.class, getClass().getClassLoader());
    dataSource = (Binding<ComicsDataSource>) linker.requestBinding("fr.zenvitro.datas.db.ComicsDataSource", BirdAPI.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(mBus);
    injectMembersBindings.add(dataSource);
  }

  @Override
  public void injectMembers(BirdAPI object) {
    // Writes the package-private fields directly, which works only because this class is in
    // BirdAPI's package.
    object.mBus = mBus.get();
    object.dataSource = dataSource.get();
  }
}
