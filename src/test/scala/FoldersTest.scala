/*
 * Checks the dataset folder routes end to end. Each test uses its own dataset id because folders
 * stay in the shared store between tests. create posts a folder name and parent, id keeps only the
 * new folder's id, and folders lists a dataset's folders.
 */
import Api._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import play.api.test.Helpers._

class FoldersTest extends RunningApplication {
  /**
   * A JsNull parentId reads as no parentId, which makes a top-level folder.
   */
  private def create(ds: String, name: String, parent: JsValue = JsNull) = json(POST, s"/api/datasets/$ds/newFolder", Json.obj("name" -> name, "parentId" -> parent))
  private def id(ds: String, name: String) = (create(ds, name) \ "id").as[String]
  private def folders(ds: String) = json(GET, s"/api/datasets/$ds/folders")

  @Test def createFolder() {
    val top = create("create", "top")
    assertEquals(JsString("create"), top \ "parentId")
    // A subfolder's parentId is its parent folder's id.
    assertEquals(top \ "id", create("create", "sub", top \ "id") \ "parentId")
  }

  @Test def getAllFoldersByDatasetId() {
    create("all", "sub", JsString(id("all", "top")))
    create("other", "top")
    // The folder of dataset other is left out. Folders appear in the order they were created.
    assertEquals(Seq(JsString("top"), JsString("sub")), folders("all") \\ "name")
  }

  @Test def updateFolderName() {
    json(PUT, s"/api/datasets/rename/updateName/${id("rename", "old")}", Json.obj("name" -> "new"))
    assertEquals(Seq(JsString("new")), folders("rename") \\ "name")
  }

  @Test def deleteFolderWithItsSubfolders() {
    val top = id("delete", "top")
    create("delete", "sub", JsString(top))
    create("delete", "kept")
    // Deleting top also removes sub beneath it, while the separate top-level folder kept stays.
    send(DELETE, s"/api/datasets/delete/deleteFolder/$top")
    assertEquals(Seq(JsString("kept")), folders("delete") \\ "name")
  }

  @Test def moveFileBetweenFolders() {
    // Moving f1 into a and then into b leaves it in b only.
    Seq(id("move", "a"), id("move", "b")).foreach(folder => send(POST, s"/api/datasets/move/moveFile/$folder/f1"))
    assertEquals(Seq(Json.arr(), Json.arr("f1")), folders("move") \\ "files")
  }

  @Test def moveFileToDataset() {
    val a = id("root", "a")
    send(POST, s"/api/datasets/root/moveFile/$a/f1")
    // The file leaves a and lands directly in the dataset, in no folder.
    assertEquals(OK, status(send(POST, s"/api/datasets/root/moveToDataset/$a/f1")))
    assertEquals(Seq(Json.arr()), folders("root") \\ "files")
  }

  @Test def errors() {
    val (a, named, errors) = (id("errors", "a"), Json.obj("name" -> "b"), "/api/datasets/errors/")
    // In order: a whitespace name; a parent folder from another dataset; a rename through the
    // wrong dataset; a rename without a name; deleting an unknown folder; moving to an unknown
    // folder; moving out of an unknown folder; and moving out of a that does not hold f1.
    assertEquals(Seq(400, 400, 404, 400, 404, 404, 404, 400), statuses(
      (POST, errors + "newFolder", Json.obj("name" -> " ")), (POST, errors + "newFolder", named ++ Json.obj("parentId" -> id("other", "b"))),
      (PUT, s"/api/datasets/other/updateName/$a", named),
      (PUT, errors + "updateName/" + a, Json.obj()), (DELETE, errors + "deleteFolder/none", JsNull), (POST, errors + "moveFile/none/f1", JsNull),
      (POST, errors + "moveToDataset/none/f1", JsNull), (POST, errors + s"moveToDataset/$a/f1", JsNull)))
  }
}
