/*
 * Matches each request's method and path against a table of verb and path-pattern pairs and
 * returns the Play handler of the matching controller ref call. The prefix is stripped from the
 * path first, and the remainder is tried case by case, so the first matching case wins. Captured
 * path segments become UUIDs through an implicit conversion. Query parameters are read either with
 * optional, as an Option, or through RouteParams.fromQuery and call. Paths outside the prefix, or
 * matching no case, give None, which Function.unlift turns into "not handled".
 */
import api.ref._
import models.UUID
import play.api.mvc._
import play.core.Router.RouteParams
import play.utils.UriEncoding.decodePathSegment

/** The application's router: the verbs and paths of the refs' HandlerDefs, each answered by its ref's handler. */
object Routes extends play.core.Router.Routes {
  private var _prefix = "/"
  def setPrefix(prefix: String) { _prefix = prefix }
  def prefix = _prefix
  def documentation = Nil

  /** p"a/$x/b" matches a path whose $x parts are each one path segment, decoded. */
  private implicit class PathPattern(context: StringContext) {
    /**
     * Quotes each literal part and joins the parts with ([^/]+), so
     * p"spaces/curations/$id/files/$fileId" must match the whole path with exactly one non-empty
     * segment per hole. Each capture is then URL-decoded as UTF-8; for example
     * "spaces/curations/c%201/files/f" yields Seq("c 1", "f").
     */
    object p {
      def unapplySeq(path: String) =
        context.parts.map(java.util.regex.Pattern.quote).mkString("([^/]+)").r.unapplySeq(path).map(_.map(decodePathSegment(_, "utf-8")))
    }
  }
  private val Url = "api/metadata/url/(.+)".r
  private implicit def handler(ref: HandlerRef[_]): Handler = ref.handler
  /**
   * Any segment string becomes an id, so no case rejects a segment for its form.
   */
  private implicit def uuid(segment: String): UUID = UUID(segment)

  private val curations = new ReverseCurationObjects
  private val folders = new ReverseFolders
  private val logos = new ReverseLogos
  private val metadata = new ReverseMetadata

  /**
   * The partial function is defined exactly where the inner function returns Some, so an unmatched
   * request falls through to Play's other handling.
   */
  def routes = Function.unlift { request: RequestHeader =>
    // No path parameters are passed, only the query string, for fromQuery to read from.
    val query = RouteParams(Map.empty, request.queryString)
    def optional(key: String) = request.getQueryString(key)
    // Case order matters: the more specific patterns must come first, because the p patterns
    // overlap.
    val route: PartialFunction[(String, String), Handler] = {
      case ("POST", p"spaces/curations/$id/matchmaker") => curations.findMatchmakingRepositories(id)
      case ("GET", p"api/curations/$id/ore") => curations.getCurationObjectOre(id)
      case ("GET", p"spaces/curations/$id/metadataDefinitions") => curations.getMetadataDefinitions(id)
      case ("DELETE", p"spaces/curations/$id/files/$fileId") =>
        call(query.fromQuery[String]("parentId")) { parentId => curations.deleteCurationFile(id, parentId, fileId) }
      case ("GET", p"spaces/curations/$id/getMetadataDefinitionsByFile") => curations.getMetadataDefinitionsByFile(id)
      case ("DELETE", p"spaces/curations/retract/$id") => curations.retractCurationObject(id)
      case ("POST", p"spaces/curations/$id/status") => curations.savePublishedObject(id)
      case ("GET", p"spaces/curations/$id/curationFile") => curations.getCurationFiles(id)
      case ("DELETE", p"spaces/curations/$id/folders/$folderId") =>
        call(query.fromQuery[String]("parentId")) { parentId => curations.deleteCurationFolder(id, parentId, folderId) }

      case ("DELETE", p"api/datasets/$ds/deleteFolder/$folder") => folders.deleteFolder(ds, folder)
      case ("GET", p"api/datasets/$ds/folders") => folders.getAllFoldersByDatasetId(ds)
      case ("PUT", p"api/datasets/$ds/updateName/$folder") => folders.updateFolderName(ds, folder)
      case ("POST", p"api/datasets/$ds/newFolder") => folders.createFolder(ds)
      case ("POST", p"api/datasets/$ds/moveToDataset/$folder/$file") => folders.moveFileToDataset(ds, folder, file)
      case ("POST", p"api/datasets/$ds/moveFile/$folder/$file") => folders.moveFileBetweenFolders(ds, folder, file)

      // Must precede the GET $path/$name case below, or "api/logos/x/blob" would be read as the
      // logo at path "x" named "blob".
      case ("GET", p"api/logos/$id/blob") => logos.downloadId(id, optional("default"))
      case ("GET", p"api/logos/$path/$name/blob") => logos.downloadPath(path, name, optional("default"))
      case ("POST", "api/logos") => logos.upload()
      case ("GET", "api/logos") => logos.list(optional("path"), optional("name"))
      case ("DELETE", p"api/logos/$id") => logos.deleteId(id)
      case ("PUT", p"api/logos/$id") => logos.putId(id)
      case ("GET", p"api/logos/$id") => logos.getId(id)
      case ("DELETE", p"api/logos/$path/$name") => logos.deletePath(path, name)
      case ("GET", p"api/logos/$path/$name") => logos.getPath(path, name)
      case ("PUT", p"api/logos/$path/$name") => logos.putPath(path, name)

      case ("GET", "api/metadata/definitions") => metadata.getDefinitions()
      case ("GET", Url(url)) => metadata.getUrl(url)
      case ("DELETE", p"admin/metadata/definitions/$id") => metadata.deleteDefinition(id)
      case ("GET", "api/metadata/search") =>
        call(query.fromQuery[Int]("count")) { count => metadata.searchByKeyValue(optional("mdkey"), optional("mdvalue"), count) }
      case ("POST", "api/metadata.jsonld") => metadata.addUserMetadata()
      case ("POST", "api/metadata/definitions") => metadata.addDefinition()
      case ("GET", p"api/metadata/definitions/$id") => metadata.getDefinition(id)
      case ("GET", "api/metadata/distinctdefinitions") => metadata.getDefinitionsDistinctName()
      case ("POST", "api/metadata/search") => metadata.search()
      case ("POST", p"api/spaces/$id/metadata") => metadata.addDefinitionToSpace(id)
      case ("PUT", p"api/metadata/definitions/$id") => metadata.editDefinition(id, optional("spaceId"))
      case ("DELETE", p"api/metadata.jsonld/$id") => metadata.removeMetadata(id)
    }
    // With the default prefix "/", "/api/logos" becomes "api/logos", which is why the patterns
    // carry no leading slash.
    if (request.path.startsWith(prefix)) route.lift((request.method, request.path.drop(prefix.length))) else None
  }
}
