package fr.valtetro.exemple;

import fr.valtetro.framework.client.presentation.actionswt.ActionSwtAbstract;

/**
 * Action de barre d'outils ou de menu : texte et bulle viennent des clés "action.id.texte" et
 * "action.id.bulle".
 */
public class ActionOutil extends ActionSwtAbstract
{
   private final Runnable mExecution;

   public ActionOutil(String pId, Runnable pExecution)
   {
      super(pId, null, "action." + pId + ".texte", "action." + pId + ".bulle");
      mExecution = pExecution;
   }

   public void run()
   {
      mExecution.run();
   }
}
