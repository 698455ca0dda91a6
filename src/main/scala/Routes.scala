import api.ref._
import models.UUID
import play.api.mvc._
import play.core.Router.RouteParams
import play.utils.UriEncoding.decodePathSegment

/** The application's router: each verb and path that the refs' HandlerDefs name, answered by that ref's handler. */
object Routes extends play.core.Router.Routes {
  private var _prefix = "/"
  def setPrefix(prefix: String) { _prefix = prefix }
  def prefix = _prefix
  def documentation = Nil

  /** p"a/$x/b" matches a path whose $x parts are each one path segment, decoded. */
  private implicit class PathPattern(context: StringContext) {
    object p {
      def unapplySeq(path: String) =
        context.parts.map(java.util.regex.Pattern.quote).mkString("([^/]+)").r.unapplySeq(path).map(_.map(decodePathSegment(_, "utf-8")))
    }
  }
  private val Url = "api/metadata/url/(.+)".r

  private val curations = new ReverseCurationObjects
  private val folders = new ReverseFolders
  private val logos = new ReverseLogos
  private val metadata = new ReverseMetadata

  def routes = Function.unlift { request: RequestHeader =>
    val query = RouteParams(Map.empty, request.queryString)
    def optional(key: String) = request.getQueryString(key)
    val route: PartialFunction[(String, String), Handler] = {
      case ("POST", p"spaces/curations/$id/matchmaker") => curations.findMatchmakingRepositories(UUID(id)).handler
      case ("GET", p"api/curations/$id/ore") => curations.getCurationObjectOre(UUID(id)).handler
      case ("GET", p"spaces/curations/$id/metadataDefinitions") => curations.getMetadataDefinitions(UUID(id)).handler
      case ("DELETE", p"spaces/curations/$id/files/$fileId") =>
        call(query.fromQuery[String]("parentId")) { parentId => curations.deleteCurationFile(UUID(id), UUID(parentId), UUID(fileId)).handler }
      case ("GET", p"spaces/curations/$id/getMetadataDefinitionsByFile") => curations.getMetadataDefinitionsByFile(UUID(id)).handler
      case ("DELETE", p"spaces/curations/retract/$id") => curations.retractCurationObject(UUID(id)).handler
      case ("POST", p"spaces/curations/$id/status") => curations.savePublishedObject(UUID(id)).handler
      case ("GET", p"spaces/curations/$id/curationFile") => curations.getCurationFiles(UUID(id)).handler
      case ("DELETE", p"spaces/curations/$id/folders/$folderId") =>
        call(query.fromQuery[String]("parentId")) { parentId => curations.deleteCurationFolder(UUID(id), UUID(parentId), UUID(folderId)).handler }

      case ("DELETE", p"api/datasets/$ds/deleteFolder/$folder") => folders.deleteFolder(UUID(ds), UUID(folder)).handler
      case ("GET", p"api/datasets/$ds/folders") => folders.getAllFoldersByDatasetId(UUID(ds)).handler
      case ("PUT", p"api/datasets/$ds/updateName/$folder") => folders.updateFolderName(UUID(ds), UUID(folder)).handler
      case ("POST", p"api/datasets/$ds/newFolder") => folders.createFolder(UUID(ds)).handler
      case ("POST", p"api/datasets/$ds/moveToDataset/$folder/$file") => folders.moveFileToDataset(UUID(ds), UUID(folder), UUID(file)).handler
      case ("POST", p"api/datasets/$ds/moveFile/$folder/$file") => folders.moveFileBetweenFolders(UUID(ds), UUID(folder), UUID(file)).handler

      case ("GET", p"api/logos/$id/blob") => logos.downloadId(UUID(id), optional("default")).handler
      case ("GET", p"api/logos/$path/$name/blob") => logos.downloadPath(path, name, optional("default")).handler
      case ("POST", "api/logos") => logos.upload().handler
      case ("GET", "api/logos") => logos.list(optional("path"), optional("name")).handler
      case ("DELETE", p"api/logos/$id") => logos.deleteId(UUID(id)).handler
      case ("PUT", p"api/logos/$id") => logos.putId(UUID(id)).handler
      case ("GET", p"api/logos/$id") => logos.getId(UUID(id)).handler
      case ("DELETE", p"api/logos/$path/$name") => logos.deletePath(path, name).handler
      case ("GET", p"api/logos/$path/$name") => logos.getPath(path, name).handler
      case ("PUT", p"api/logos/$path/$name") => logos.putPath(path, name).handler

      case ("GET", "api/metadata/definitions") => metadata.getDefinitions().handler
      case ("GET", Url(url)) => metadata.getUrl(url).handler
      case ("DELETE", p"admin/metadata/definitions/$id") => metadata.deleteDefinition(UUID(id)).handler
      case ("GET", "api/metadata/search") =>
        call(query.fromQuery[Int]("count")) { count => metadata.searchByKeyValue(optional("mdkey"), optional("mdvalue"), count).handler }
      case ("POST", "api/metadata.jsonld") => metadata.addUserMetadata().handler
      case ("POST", "api/metadata/definitions") => metadata.addDefinition().handler
      case ("GET", p"api/metadata/definitions/$id") => metadata.getDefinition(UUID(id)).handler
      case ("GET", "api/metadata/distinctdefinitions") => metadata.getDefinitionsDistinctName().handler
      case ("POST", "api/metadata/search") => metadata.search().handler
      case ("POST", p"api/spaces/$id/metadata") => metadata.addDefinitionToSpace(UUID(id)).handler
      case ("PUT", p"api/metadata/definitions/$id") => metadata.editDefinition(UUID(id), optional("spaceId")).handler
      case ("DELETE", p"api/metadata.jsonld/$id") => metadata.removeMetadata(UUID(id)).handler
    }
    if (request.path.startsWith(prefix)) route.lift((request.method, request.path.drop(prefix.length))) else None
  }
}
