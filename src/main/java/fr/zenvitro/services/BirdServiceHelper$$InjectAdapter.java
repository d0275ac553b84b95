/*
 * Constructs BirdServiceHelper with its no-argument constructor and sets its service field from
 * the BirdService binding. The true passed to the super constructor marks the binding singleton,
 * matching the class's @Singleton, so one helper is shared.
 */
package fr.zenvitro.services;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BirdServiceHelper$$InjectAdapter extends Binding<BirdServiceHelper> implements Provider<BirdServiceHelper>, MembersInjector<BirdServiceHelper> {
  private Binding<BirdService> service;

  public BirdServiceHelper$$InjectAdapter() {
    super("fr.zenvitro.services.BirdServiceHelper", "members/fr.zenvitro.services.BirdServiceHelper", true, BirdServiceHelper.class);
  }

  @Override
  public void attach(Linker linker) {
    service = (Binding<BirdService>) linker.requestBinding("fr.zenvitro.services.BirdService", BirdServiceHelper.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(service);
  }

  @Override
  public BirdServiceHelper get() {
    // attach must have run first, or injectMembers reads a null binding.
    BirdServiceHelper result = new BirdServiceHelper();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BirdServiceHelper object) {
    object.service = service.get();
  }
}
