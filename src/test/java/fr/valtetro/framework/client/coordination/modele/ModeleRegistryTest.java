/*
 * Checks the ModeleRegistry singleton: a model registered under a view name, with or without a
 * secondary id, is found only by that exact key. enleverModele drops every registration of one
 * instance and leaves other models in place, even when they are equal to it.
 */
package fr.valtetro.framework.client.coordination.modele;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ModeleRegistryTest
{
   /** Modèles tous égaux entre eux : seule l'identité les distingue. */
   static class Modele extends ModeleAbstract
   {
      public boolean equals(Object pAutre)
      {
         return pAutre instanceof Modele;
      }

      public int hashCode()
      {
         return 0;
      }
   }

   @Test
   public void modelesParVueEtIdSecondaireEtRetraitParIdentite()
   {
      ModeleRegistry vRegistre = ModeleRegistry.getInstance();
      Modele vModele = new Modele();
      Modele vAutre = new Modele();
      vRegistre.enregistreModele(vModele, "vue.a");
      vRegistre.enregistreModele(vModele, "vue.b", "2");
      // A null secondary id behaves like the one-argument form, as the plain lookup of "vue.c"
      // below shows.
      vRegistre.enregistreModele(vAutre, "vue.c", null);

      assertSame(vModele, vRegistre.getModele("vue.a"));
      assertSame(vModele, vRegistre.getModele("vue.b", "2"));
      // vue.b was registered only with the secondary id "2", so the lookup without an id finds
      // nothing.
      assertNull(vRegistre.getModele("vue.b"));
      assertSame(vAutre, vRegistre.getModele("vue.c"));

      vRegistre.enleverModele(vModele);
      assertNull(vRegistre.getModele("vue.a"));
      assertNull(vRegistre.getModele("vue.b", "2"));
      assertSame(vAutre, vRegistre.getModele("vue.c"));
      // The registry is a shared singleton, so the test removes what it added before later tests
      // use it.
      vRegistre.enleverModele(vAutre);
   }
}
