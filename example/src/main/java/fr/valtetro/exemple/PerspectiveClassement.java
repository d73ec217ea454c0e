/*
 * Lays out the ranking perspective with its editor area hidden and a placeholder for a second
 * instance of the score view. It names InitialiserClassement as the action run to fill that view
 * with the three best scores.
 */
package fr.valtetro.exemple;

import fr.valtetro.framework.client.coordination.action.ActionInterface;
import fr.valtetro.framework.client.presentation.perspective.PerspectiveFactoryAbstract;

import java.util.Arrays;
import java.util.List;

import org.eclipse.ui.IPageLayout;

/**
 * Perspective du classement : une seconde vue des scores, avec les trois meilleurs.
 */
public class PerspectiveClassement extends PerspectiveFactoryAbstract
{
   public static final String ID = "fr.valtetro.exemple.perspectiveClassement";

   public void createInitialLayout(IPageLayout pLayout)
   {
      pLayout.setEditorAreaVisible(false);
      // The placeholder id is the primary id, a colon, then the secondary id; this matches the
      // view that InitialiserClassement creates with ID_CLASSEMENT, placed to the left of the
      // hidden editor area.
      pLayout.addPlaceholder(VueScores.ID + ":" + VueScores.ID_CLASSEMENT, IPageLayout.LEFT, 0.95f, pLayout.getEditorArea());
   }

   protected String getId()
   {
      return ID;
   }

   protected List<Class<? extends ActionInterface>> getActionsInitialisation()
   {
      return Arrays.<Class<? extends ActionInterface>> asList(Actions.InitialiserClassement.class);
   }
}
