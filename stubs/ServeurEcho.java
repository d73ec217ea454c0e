// Stand-in du serveur de jeu, qui n'est pas reconstruit ici : il écoute sur localhost (port 8888 par
// défaut, ou le premier argument), parle le protocole du client (flux d'objets Java) et renvoie chaque
// message reçu tel quel. Les classes des messages doivent être sur son classpath :
//   java -cp <classes des messages> stubs/ServeurEcho.java [port]
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ServeurEcho
{
   public static void main(String[] pArgs) throws Exception
   {
      int vPort = pArgs.length > 0 ? Integer.parseInt(pArgs[0]) : 8888;
      try (ServerSocket vServeur = new ServerSocket(vPort, 50, InetAddress.getLoopbackAddress()))
      {
         System.out.println("Serveur d'écho à l'écoute sur localhost:" + vPort);
         while (true)
         {
            Socket vSocket = vServeur.accept();
            // L'en-tête du flux part tout de suite : le client l'attend pour créer son flux d'entrée.
            ObjectOutputStream vSortie = new ObjectOutputStream(new BufferedOutputStream(vSocket.getOutputStream()));
            vSortie.flush();
            // L'en-tête du client n'arrive qu'avec son premier message : la lecture a son propre thread.
            new Thread(() -> renvoyer(vSocket, vSortie), "Echo " + vSocket.getRemoteSocketAddress()).start();
         }
      }
   }

   private static void renvoyer(Socket pSocket, ObjectOutputStream pSortie)
   {
      try (Socket vSocket = pSocket; ObjectInputStream vEntree = new ObjectInputStream(new BufferedInputStream(vSocket.getInputStream())))
      {
         while (true)
         {
            Object vMessage = vEntree.readObject();
            System.out.println("Renvoi de " + vMessage);
            pSortie.writeObject(vMessage);
            pSortie.flush();
            pSortie.reset();
         }
      }
      catch (EOFException vEx)
      {
         System.out.println("Client parti");
      }
      catch (Exception vEx)
      {
         System.out.println("Lien rompu : " + vEx);
      }
   }
}
