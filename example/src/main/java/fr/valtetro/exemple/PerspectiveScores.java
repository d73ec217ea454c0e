/*
 * Lays out the default perspective with its editor area hidden and the primary score view on the
 * left. It names InitialiserScores, which loads the score file, as its initialisation action.
 */
package fr.valtetro.exemple;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.presentation.perspective.PerspectiveFactoryAbstract;

import java.util.Arrays;
import java.util.List;

import org.eclipse.ui.IPageLayout;

/**
 * Perspective des scores : la vue des scores, initialisée par les scores du fichier.
 */
public class PerspectiveScores extends PerspectiveFactoryAbstract
{
   public static final String ID = "fr.valtetro.exemple.perspectiveScores";

   public void createInitialLayout(IPageLayout pLayout)
   {
      pLayout.setEditorAreaVisible(false);
      // There is no secondary id here, so this placeholder holds only the primary view and not the
      // ranking instance.
      pLayout.addPlaceholder(VueScores.ID, IPageLayout.LEFT, 0.95f, pLayout.getEditorArea());
   }

   protected String getId()
   {
      return ID;
   }

   protected List<Class<? extends ActionInterface>> getActionsInitialisation()
   {
      return Arrays.<Class<? extends ActionInterface>> asList(Actions.InitialiserScores.class);
   }
}
